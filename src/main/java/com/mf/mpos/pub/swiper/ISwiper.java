/*
 * Contract for a swiper that starts a card read, from plain arguments or a StartCSwiperParam, and
 * passes the host's online reply back.
 */
package com.mf.mpos.pub.swiper;

import com.mf.mpos.pub.CommEnum;

/**
 * 刷卡器接口
 */
public interface ISwiper {
	SwiperInfo StartCSwiper(long amount, CommEnum.TRANSTYPE type, int timeout, boolean trackencry);

	SwiperInfo StartCSwiper(StartCSwiperParam param);

	boolean EmvDealOnlineRsp(boolean arpc, byte[] srvrspdata);
}
