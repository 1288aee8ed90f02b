package com.dalraro.control.comm;

import com.dalraro.control.define.CommState;

import java.util.List;

/**
 * Shared settings and buffers for one exchange. Subclasses send every entry of sendDataList and
 * append replies to reciveDataList, so both lists must be set before Send.
 */
public abstract class LedCommBase {
	/**
	 * 要发送的数据
	 * */
	public byte[] sendData;
	/**
	 * 接收到数据超时设置，默认30秒
	 * */
	public int reciveTimeOut = 30000;
	
	
	/**
	 * 串口名字
	 */
	public String portName;
	
	/**
	 * 串口波特率
	 */
	public int baudRate;
	/**
	 * 反馈错误字符串
	 */
	public String errorMessage="";
	
	/**
	 * 板卡当前状态
	 */
	public CommState State=CommState.Normal;	
	
	/**
	 * 总等待时间
	 */
	public int allWaitTime=10000;
	
	//等待步骤，默认每10毫秒检测一次回码
	public int waitStep=10;


	
	//要发送的数据列表
	public List<byte[]> sendDataList;

	//要接收的数据列表
	public List<byte[]> reciveDataList;

	/**
	 * 检查接收回来的数据是否符合协议
	 * 
	 * @param reciveData
	 *            接收到的数据
	 * @return true:验证成功 <br>
     *         false:校验失败
	 */
public boolean checkDataProtocol(byte[] reciveData) {
		
		
		return false;
		

	}
	
	/**
	 * 发送数据，由子类实现
	 * */
	public abstract void Send();
	
}
