package com.ralvevan.free_foreign.ui;

///GPRS管理类
public class GprsAdministrator {

}
