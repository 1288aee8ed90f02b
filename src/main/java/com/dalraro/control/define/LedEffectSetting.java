package com.dalraro.control.define;

/// 进入/退出特技
  public class LedEffectSetting
{
}
