/*
 * An immutable pair of link result and card type, built only through the static factories. FAIL is
 * one shared instance with both parts null.
 */
package com.mf.mpos.pub.swiper;

import com.mf.mpos.pub.CommEnum;

/**
 * 刷卡结果：通讯结果，成功时再按用卡类型细分；FAIL 为 EMV 拒绝或失败
 */
public class Error {
	public static final Error FAIL = new Error(null, null);

	public final CommEnum.COMMRET commret;
	public final CommEnum.SWIPECARDTYPE cardtype;

	private Error(CommEnum.COMMRET commret, CommEnum.SWIPECARDTYPE cardtype) {
		this.commret = commret;
		this.cardtype = cardtype;
	}

	public static Error COMMRET(CommEnum.COMMRET commret) {
		return new Error(commret, null);
	}

	public static Error SWIPECARDTYPE(Error error, CommEnum.SWIPECARDTYPE cardtype) {
		return new Error(error.commret, cardtype);
	}

	public String toDisplayName() {
		// This is an identity check, so only the FAIL instance prints "Fail". Otherwise the card
		// type name is appended after ": " when present.
		if (this == FAIL) {
			return "Fail";
		}
		return cardtype == null ? commret.toDisplayName() : commret.toDisplayName() + ": " + cardtype.name();
	}
}
