/*
 * Mutable settings for one swiper start, passed to ISwiper.StartCSwiper. Setters store values as
 * given with no checks, the tag list is held by reference, and unset fields keep Java defaults
 * such as 0, false or null.
 */
package com.mf.mpos.pub.swiper;

import com.mf.mpos.pub.CommEnum;

import java.util.List;

/**
 * 刷卡参数
 */
public class StartCSwiperParam {
	private long amount;
	private CommEnum.TRANSTYPE transType;
	private int timeout;
	private boolean trackencry;
	private boolean getmac;
	/**
	 * Raw tag encodings, the same List<byte[]> form Controler.GetEmvData accepts.
	 */
	private List<byte[]> tags;

	public long getAmount() {
		return amount;
	}

	public void setAmount(long amount) {
		this.amount = amount;
	}

	public CommEnum.TRANSTYPE getTransType() {
		return transType;
	}

	public void setTransType(CommEnum.TRANSTYPE transType) {
		this.transType = transType;
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public boolean isTrackencry() {
		return trackencry;
	}

	public void setTrackencry(boolean trackencry) {
		this.trackencry = trackencry;
	}

	public void setGetmac(boolean getmac) {
		this.getmac = getmac;
	}

	public List<byte[]> getTags() {
		return tags;
	}

	public void setTags(List<byte[]> tags) {
		this.tags = tags;
	}
}
