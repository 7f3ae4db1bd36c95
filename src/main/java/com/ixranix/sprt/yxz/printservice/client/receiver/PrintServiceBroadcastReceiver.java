/*
 * Receives per-order broadcasts from the printer service for three channels (USB, NET, BT), each
 * in three phases: start of an order, end of an order, and collected data. Every branch does its
 * work on the shared PrinterInstance singleton and then broadcasts a reply whose action keeps the
 * incoming suffix (for example usbep1_start_print) under the client receiver prefix. The state
 * call or data hand-off always finishes before the reply is sent, so the service hears back only
 * after the client-side step has returned.
 */
package com.ixranix.sprt.yxz.printservice.client.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import printer.PrinterInstance;

import printer.util.LogFile;
import printer.util.Logger;
import printer.util.RasterPrinter;

/**
 * Holds no fields; all state it touches lives in the PrinterInstance singleton, so every broadcast
 * is handled independently.
 */
public class PrintServiceBroadcastReceiver extends BroadcastReceiver {

	/**
	 * Android calls onReceive on the main thread, so the PrinterInstance calls, file logging and
	 * reply broadcasts below all run there, one after another.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {

		// The action is compared against nine fixed strings in turn; an action that matches none
		// of them falls through every branch and nothing is done or sent.
		if (intent.getAction().equals(
				"com.sprt.yxz.printservice.service.PrinterService.usbep1_start_print")) {

			Logger.warn("yxz","客户端 yxz at Client PrintServiceBroadcastReceiver.java onReceive() 接收到一单数据开始发送过来的广播(USB口)");
			// Each step is recorded twice: Logger takes a tag and message, while LogFile also
			// needs the context to write its entry.
			LogFile.writeLog(context, "客户端 接收到一单数据开始发送过来的广播(USB口)");

			// 将printerInstance中的状态还原
			PrinterInstance.getInstance().closeUsbIfEnded();
			
			// The reply is built only after closeUsbIfEnded has returned, so the service's next
			// step waits on the reset finishing.
			Intent intent1 = new Intent();
			intent1.setAction("com.sprt.yxz.printservice.client.receiver.PrintServiceBroadcastReceiver.usbep1_start_print");
			context.sendBroadcast(intent1);	
			
			Logger.warn("yxz","客户端 yxz at Client PrintServiceBroadcastReceiver.java onReceive() 打印前操作处理完毕，发送广播给Service端(USB口)");
			LogFile.writeLog(context, "客户端 打印前操作处理完毕，发送广播给Service端(USB口)");

		} else if (intent.getAction().equals(
				"com.sprt.yxz.printservice.service.PrinterService.usbep1_end_print")) {
					
			// The end phase differs from the start phase only in calling closeUsbIfReady instead
			// of closeUsbIfEnded and in the reply suffix.
			Logger.warn("yxz","客户端 yxz at Client PrintServiceBroadcastReceiver.java onReceive() 接收到一单数据处理结束发送过来的广播(USB口)");
			LogFile.writeLog(context, "客户端 接收到一单数据处理结束发送过来的广播(USB口)");
			
			// 将printerInstance中的状态还原
			PrinterInstance.getInstance().closeUsbIfReady();
			
			Intent intent1 = new Intent();
			intent1.setAction("com.sprt.yxz.printservice.client.receiver.PrintServiceBroadcastReceiver.usbep1_end_print");
			context.sendBroadcast(intent1);
			
			Logger.warn("yxz","客户端 yxz at Client PrintServiceBroadcastReceiver.java onReceive() 一单打印后操作处理完毕，发送广播给Service端(USB口)");
			LogFile.writeLog(context, "客户端 一单打印后操作处理完毕，发送广播给Service端(USB口)");

		} else if(intent.getAction().equals("com.sprt.yxz.printservice.service.PrinterService.usbep1_parser_data")){
			//接收服务端传过来的包含采集数据的广播
			Logger.warn("yxz","客户端 yxz at Client PrintServiceBroadcastReceiver.java onReceive() 接收到服务端传来的包含采集数据的广播(USB口)");
			LogFile.writeLog(context, "客户端 接收到服务端传来的包含采集数据的广播(USB口)");
		
			// The payload is read from the "parserdata" extra and passed on as is, with no copy or
			// length check.
			final byte[] data = intent.getByteArrayExtra("parserdata");
			// The first argument picks the channel: 0 here for USB, 1 in the NET branch and 2 in
			// the BT branch. In this branch the data is sent before it is logged, while NET and BT
			// log first.
			PrinterInstance.getInstance().sendUsbData(0, data);
					
			// The whole array is logged as hex; for a 3-byte payload, length 3 is passed, so all
			// three bytes appear.
			LogFile.writeLog(context, "客户端 (USB口)采集到的数据长度：data.length:" + data.length + ",data:"+ RasterPrinter.toHexString(data,data.length));
			
			Intent intent1 = new Intent();
			intent1.setAction("com.sprt.yxz.printservice.client.receiver.PrintServiceBroadcastReceiver.usbep1_parser_data");
			// Sent only after sendUsbData has returned, so the reply follows the hand-off of this
			// order's data.
			context.sendBroadcast(intent1);
		}
		else if (intent.getAction().equals(
				"com.sprt.yxz.printservice.service.PrinterService.net_start_print")) {

			Logger.warn("yxz","客户端 yxz at Client PrintServiceBroadcastReceiver.java onReceive() 接收到一单数据开始发送过来的广播(NET口)");
			LogFile.writeLog(context, "客户端 接收到一单数据开始发送过来的广播(NET口)");

			// 将printerInstance中的状态还原
			PrinterInstance.getInstance().closeUsbIfEnded();
			
			// The NET start phase calls the same closeUsbIfEnded as USB and BT, so this reset is
			// not tied to one channel.
			Intent intent1 = new Intent();
			intent1.setAction("com.sprt.yxz.printservice.client.receiver.PrintServiceBroadcastReceiver.net_start_print");
			context.sendBroadcast(intent1);	

			Logger.warn("yxz","客户端 yxz at Client PrintServiceBroadcastReceiver.java onReceive() 打印前操作处理完毕，发送广播给Service端(NET口)");
			LogFile.writeLog(context, "客户端 打印前操作处理完毕，发送广播给Service端(NET口)");

		} else if (intent.getAction().equals(
				"com.sprt.yxz.printservice.service.PrinterService.net_end_print")) {
					
			Logger.warn("yxz","客户端 yxz at Client PrintServiceBroadcastReceiver.java onReceive() 接收到一单数据处理结束发送过来的广播(NET口)");
			LogFile.writeLog(context, "客户端 接收到一单数据处理结束发送过来的广播(NET口)");
			
			// 将printerInstance中的状态还原
			PrinterInstance.getInstance().closeUsbIfReady();
			
			// Mirrors the USB end reply with the net_end_print suffix.
			Intent intent1 = new Intent();
			intent1.setAction("com.sprt.yxz.printservice.client.receiver.PrintServiceBroadcastReceiver.net_end_print");
			context.sendBroadcast(intent1);	
			
			Logger.warn("yxz","客户端 yxz at Client PrintServiceBroadcastReceiver.java onReceive() 一单打印后操作处理完毕，发送广播给Service端(NET口)");
			LogFile.writeLog(context, "客户端 一单打印后操作处理完毕，发送广播给Service端(NET口)");

		} else if(intent.getAction().equals("com.sprt.yxz.printservice.service.PrinterService.net_parser_data")){
			//接收服务端传过来的包含采集数据的广播
			Logger.warn("yxz","客户端 yxz at Client PrintServiceBroadcastReceiver.java onReceive() 接收到服务端传来的包含采集数据的广播(NET口)");
			LogFile.writeLog(context, "客户端 接收到服务端传来的包含采集数据的广播(NET口)");
		
			final byte[] data = intent.getByteArrayExtra("parserdata");
			
			LogFile.writeLog(context, "客户端 (NET口)采集到的数据长度：data.length:" + data.length + ",data:"+ RasterPrinter.toHexString(data,data.length));
			// Channel index 1 marks this payload as coming from the NET branch.
			PrinterInstance.getInstance().sendUsbData(1, data);
			
			Intent intent1 = new Intent();
			intent1.setAction("com.sprt.yxz.printservice.client.receiver.PrintServiceBroadcastReceiver.net_parser_data");
			context.sendBroadcast(intent1);	
		}
		else if (intent.getAction().equals(
				"com.sprt.yxz.printservice.service.PrinterService.bt_start_print")) {

			Logger.warn("yxz","客户端 yxz at Client PrintServiceBroadcastReceiver.java onReceive() 接收到一单数据开始发送过来的广播(BT口)");
			LogFile.writeLog(context, "客户端 接收到一单数据开始发送过来的广播(BT口)");

			// 将printerInstance中的状态还原
			PrinterInstance.getInstance().closeUsbIfEnded();
			
			// The BT start reply follows the same pattern: the reset first, then the broadcast.
			Intent intent1 = new Intent();
			intent1.setAction("com.sprt.yxz.printservice.client.receiver.PrintServiceBroadcastReceiver.bt_start_print");
			context.sendBroadcast(intent1);	

			Logger.warn("yxz","客户端 yxz at Client PrintServiceBroadcastReceiver.java onReceive() 打印前操作处理完毕，发送广播给Service端(BT口)");
			LogFile.writeLog(context, "客户端 打印前操作处理完毕，发送广播给Service端(BT口)");

		} else if (intent.getAction().equals(
				"com.sprt.yxz.printservice.service.PrinterService.bt_end_print")) {
					
			Logger.warn("yxz","客户端 yxz at Client PrintServiceBroadcastReceiver.java onReceive() 接收到一单数据处理结束发送过来的广播(BT口)");
			LogFile.writeLog(context, "客户端 接收到一单数据处理结束发送过来的广播(BT口)");
			
			// 将printerInstance中的状态还原
			PrinterInstance.getInstance().closeUsbIfReady();
						
			Intent intent1 = new Intent();
			intent1.setAction("com.sprt.yxz.printservice.client.receiver.PrintServiceBroadcastReceiver.bt_end_print");
			context.sendBroadcast(intent1);	
			
			Logger.warn("yxz","客户端 yxz at Client PrintServiceBroadcastReceiver.java onReceive() 一单打印后操作处理完毕，发送广播给Service端(BT口)");
			LogFile.writeLog(context, "客户端 一单打印后操作处理完毕，发送广播给Service端(BT口)");

		} else if(intent.getAction().equals("com.sprt.yxz.printservice.service.PrinterService.bt_parser_data")){
			//接收服务端传过来的包含采集数据的广播
			Logger.warn("yxz","客户端 yxz at Client PrintServiceBroadcastReceiver.java onReceive() 接收到服务端传来的包含采集数据的广播(BT口)");
			LogFile.writeLog(context, "客户端 接收到服务端传来的包含采集数据的广播(BT口)");

			final byte[] data = intent.getByteArrayExtra("parserdata");
			
			LogFile.writeLog(context, "客户端 (BT口)采集到的数据长度：data.length:" + data.length + ",data:"+ RasterPrinter.toHexString(data,data.length));
			// Channel index 2 marks this payload as coming from the BT branch.
			PrinterInstance.getInstance().sendUsbData(2, data);
			
			Intent intent1 = new Intent();
			intent1.setAction("com.sprt.yxz.printservice.client.receiver.PrintServiceBroadcastReceiver.bt_parser_data");
			// The last branch; after this reply nothing further is done for the broadcast.
			context.sendBroadcast(intent1);
		}
	}
}
