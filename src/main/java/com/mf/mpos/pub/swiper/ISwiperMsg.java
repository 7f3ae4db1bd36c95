/*
 * Callback that receives prompt text to show during a card read.
 */
package com.mf.mpos.pub.swiper;

/**
 * 刷卡过程中的提示信息回调
 */
public interface ISwiperMsg {
	void onShowMsg(String msg);
}
