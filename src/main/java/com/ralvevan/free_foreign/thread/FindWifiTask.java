/*
 * Waits off the UI thread for the wifi link to a device to come up and reports the outcome to a
 * listener. doInBackground reads a command code from its first argument and returns 1 when the
 * link is reached, otherwise 0. For 39 it pings LedCommWifi.ServerIP first and polls
 * WifiConnectionCheck only if the ping fails. For 33 to 36 it waits 2 s, then polls. onPostExecute
 * passes the command and result to the IsLoadDataListener on the UI thread.
 */
package com.ralvevan.free_foreign.thread;

import android.os.AsyncTask;

import com.dalraro.control.comm.LedCommWifi;
import com.ralvevan.free_foreign.Wifi.WifiConnectionCheck;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FindWifiTask extends AsyncTask<Integer, Void ,Integer>{

	private  IsLoadDataListener loadLisneter;
	private int command;
	public FindWifiTask(IsLoadDataListener loadLisneter){
			this.loadLisneter=loadLisneter;
	}

	@Override
	protected Integer doInBackground(Integer... params) {
		Integer iRt=0;
		boolean boIsPing=false;
		// The code is kept in a field so onPostExecute can report which command finished; execute
		// must be given at least one argument.
		command=params[0];
		switch (command) {
		case 39:
			boIsPing=PingIP();
			if(!boIsPing&&!boIsPing){
				// Polls every 500 ms, 40 times at most, so the task gives up after about 20 s.
				for (int i = 0; i < 40; i++) {
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					if (WifiConnectionCheck.getCurrectWifiState() == 1) {
						iRt= 1;
						break;
					}				
				}
			}
			if(boIsPing){
				iRt= 1;				
			}
			break;
		case 33:
		case 34:
		case 35:
		case 36:
			try {
				// Waits 2 s before polling, so a full timeout takes about 22 s.
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			for (int i = 0; i < 40; i++) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (WifiConnectionCheck.getCurrectWifiState() == 1) {
					iRt= 1;
					break;
				}				
			}
			
			break;
		default:
			break;
		}
		return iRt;
	}
	
	@Override
	protected void onPostExecute(Integer result) { 
				
        if (loadLisneter != null) { 
        	loadLisneter.loadComplete(command,result); 
        } 
        return ; 
    } 

	
	/**
	 * Ping  led
	 */	
	public boolean PingIP(){
		 Runtime run = Runtime.getRuntime();
		 Process proc=null;
		 String strPIng=LedCommWifi.ServerIP;
		 try {
		   // Sends three echo requests; the reply lines are read from the process's standard
		   // output below.
		   proc=run.exec("ping -c 3 "+strPIng);
		   try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
			return false;
		}
		InputStream stdout=null;
		   stdout = proc.getInputStream();
		   InputStreamReader isr=null;
		   isr = new InputStreamReader(stdout);
		   BufferedReader br=null;
		   br=new BufferedReader(isr);
		   int ProcessCnt=0;
		   while(true){
			   String line=br.readLine();
			   // Gives up, returning false, when the output ends or after 20 lines.
			   if(line==null||ProcessCnt>=20){
				   if(stdout!=null){
					   stdout.close(); 
				   }
				   if(isr!=null){
					   isr.close(); 
				   }
				   if(br!=null){
					   br.close(); 
				   }
				   return false;
			   }
			   ProcessCnt++;
			   if(line!=null){
				   // Ping reply lines carry a TTL field; "TTL" matches anywhere, "ttl" only past
				   // the first character.
				   if(line.contains("TTL")|| (line.indexOf("ttl") > 0)){
					   if(stdout!=null){
						   stdout.close(); 
					   }
					   if(isr!=null){
						   isr.close(); 
					   }
					   if(br!=null){
						   br.close(); 
					   }
					   return true;
				   }
			   }
		   }		  
		} catch (IOException e) {
			return false;
		} finally {
			// Kills the ping process on every exit path, including the early returns.
			if(proc!=null){
				proc.destroy();
			}
		}
	}	

}
