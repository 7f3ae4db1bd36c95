/*
 * Runs one card read on the reader through Controler. StartCSwiper resets the reader, opens it for
 * stripe, chip or contactless cards, then branches on the detected card type and fills a
 * SwiperInfo with account, expiry, track and EMV data plus a result code. The stripe, forced-chip
 * and fallback paths share ReadMagcardproc, while the chip and contactless paths start an EMV
 * session and read tags from it. When that tag data is read successfully the session is left open,
 * so EmvDealOnlineRsp must be called afterwards to pass the server reply and end EMV. Status text
 * goes to the ISwiperMsg callback or, without one, to a toast on the main thread.
 */
package com.mf.mpos.pub.swiper;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.widget.Toast;

import com.mf.mpos.pub.CommEnum;
import com.mf.mpos.pub.Controler;
import com.mf.mpos.pub.EmvTagDef;
import com.mf.mpos.pub.EmvTlvData;
import com.mf.mpos.pub.result.EmvDealOnlineRspResult;
import com.mf.mpos.pub.result.GetEmvDataResult;
import com.mf.mpos.pub.result.GetEmvICDataResult;
import com.mf.mpos.pub.result.OpenCardReaderResult;
import com.mf.mpos.pub.result.ReadMagcardResult;
import com.mf.mpos.pub.result.StartEmvResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import app.codec.BcdTlvUtils;

import app.message.MessageComm;

/**
 * 刷卡器操作 
 */
public class BaseSwiper implements ISwiper{

	private String TAG = "BaseSwiper";
	
	private ISwiperMsg imsg = null;
	/**
	 * Display name for each transaction type, passed to OpenCardReader. It is filled once in the
	 * constructor from Controler.locale, so a later locale change does not relabel it.
	 */
	private HashMap<CommEnum.TRANSTYPE, String> transnames = new HashMap<CommEnum.TRANSTYPE, String>();
	
	/**
	 * imsgin may be null; ShowMsg then shows a toast instead.
	 */
	public BaseSwiper(ISwiperMsg imsgin) {
		if (Controler.locale.equals(Locale.ENGLISH)) {
			transnames.put(CommEnum.TRANSTYPE.FUNC_BALANCE, "Balance");
			transnames.put(CommEnum.TRANSTYPE.FUNC_SALE, "Sale");
			transnames.put(CommEnum.TRANSTYPE.FUNC_PREAUTH, "Preauth");
			transnames.put(CommEnum.TRANSTYPE.FUNC_AUTHSALE, "AuthSale");
			transnames.put(CommEnum.TRANSTYPE.FUNC_REFUND, "Refund");
			transnames.put(CommEnum.TRANSTYPE.FUNC_VOID_SALE, "VoidSale");
			transnames.put(CommEnum.TRANSTYPE.FUNC_VOID_PREAUTH, "VoidPreauth");
			transnames.put(CommEnum.TRANSTYPE.FUNC_VOID_AUTHSALE, "VoidAuthSale");
			transnames.put(CommEnum.TRANSTYPE.FUNC_VOID_REFUND, "Refund");
		} else {
			transnames.put(CommEnum.TRANSTYPE.FUNC_BALANCE, "余额查询");
			transnames.put(CommEnum.TRANSTYPE.FUNC_SALE, "消费");
			transnames.put(CommEnum.TRANSTYPE.FUNC_PREAUTH, "预授权");
			transnames.put(CommEnum.TRANSTYPE.FUNC_AUTHSALE, "预授权完成");
			transnames.put(CommEnum.TRANSTYPE.FUNC_REFUND, "退货");
			transnames.put(CommEnum.TRANSTYPE.FUNC_VOID_SALE, "消费撤销");
			transnames.put(CommEnum.TRANSTYPE.FUNC_VOID_PREAUTH, "预授权撤销");
			transnames.put(CommEnum.TRANSTYPE.FUNC_VOID_AUTHSALE, "预授权完成撤销");
			transnames.put(CommEnum.TRANSTYPE.FUNC_VOID_REFUND, "撤销退货");
		}
		imsg = imsgin;
	}
	
	@Override
	public boolean EmvDealOnlineRsp(boolean arpc,byte[] srvrspdata) {
		boolean dealres = false;
		if (srvrspdata.length > 0) {
			EmvDealOnlineRspResult result = Controler.EmvDealOnlineRsp(arpc,
					srvrspdata, srvrspdata.length);
			dealres = result.commResult.equals(CommEnum.COMMRET.NOERROR)
					&& result.authResult
							.equals(CommEnum.EMVDEALONLINERSP.SUCC);
		}
		// EndEmv runs whether or not the reply was processed, closing the session that
		// StartCSwiper leaves open after a successful chip read.
		Controler.EndEmv();
		return dealres;
	}

	/**
	 * A true trackencry selects COMBINED, otherwise COMBINED_N, with no PAN masking. info.result
	 * is overwritten with this read's status, and the card fields are copied only on NOERROR, so
	 * after a failure they keep their earlier values.
	 */
	void ReadMagcardproc(boolean trackencry,SwiperInfo info) {
		if (Controler.locale.equals(Locale.ENGLISH)) {
			ShowMsg("Reading magnetic stripe card information..");
		} else {
			ShowMsg("Reading magnetic stripe card information..");
		}
		ReadMagcardResult magresult = Controler.ReadMagcard(trackencry==true?CommEnum.READCARDTRACK.COMBINED:CommEnum.READCARDTRACK.COMBINED_N, CommEnum.PANMASK.NOMASK);
		info.result = Error.COMMRET(magresult.commResult);
		if(magresult.commResult.equals(CommEnum.COMMRET.NOERROR))
		{
			info.isIcCard = false;
			// 		account
			info.sPan = magresult.sPan;
			// 		card validity
			info.sExpData = magresult.sExpData;
			// 		Service code
			info.serviceCode = BcdTlvUtils.bytesToHex(magresult.serviceCode);
			//  	track 2 message
			info.sTrack2 = magresult.sTrack2;
			//  	track 3 message
			info.sTrack3 = magresult.sTrack3;
			//  	track 2 length
			info.track2Len = magresult.track2Len;
			//  	track 3 length
			info.track3Len = magresult.track3Len;
			info.randomdata = magresult.randomdata;
		}
	}
	
	/**
	 * Both the callback and Toast run on the main looper. Nothing is shown when
	 * MessageComm.appContext is null, even if imsg is set.
	 */
	public void ShowMsg(final String text) {
		if (MessageComm.appContext != null) {
			Handler handler = new Handler(MessageComm.appContext.getMainLooper());
			handler.post(new Runnable() {
				@SuppressLint("ShowToast")
				@Override
				public void run() {
					if(imsg != null)
					{
						imsg.onShowMsg(text);
					}else
					{
						CharSequence charSequence = text;
						Toast.makeText(MessageComm.appContext, charSequence, Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
	}
	
	@Override
	public SwiperInfo StartCSwiper(long amount, CommEnum.TRANSTYPE type,int timeout,boolean trackencry) {
		StartCSwiperParam start = new StartCSwiperParam();
		start.setAmount(amount);
		start.setTransType(type);
		start.setTimeout(timeout);
		start.setTrackencry(trackencry);
		start.setTags(null);
		if( Controler.s_nManufacturerID == 9 )// manufacturer 9 always gets MAC and track encryption
		{
			start.setGetmac(true);
			start.setTrackencry(true);
		}
		return StartCSwiper(start);
	}
	
	@Override
	public SwiperInfo StartCSwiper(StartCSwiperParam param) {
		long amount = param.getAmount();
		CommEnum.TRANSTYPE type = param.getTransType();
		int timeout = param.getTimeout();
		boolean trackencry = param.isTrackencry();
		
		String.format("StartCSwiper %d ",Controler.s_nManufacturerID);
		SwiperInfo info = new SwiperInfo();
		
		OpenCardReaderResult readerResult;
		StartEmvResult startEmvResult;
		GetEmvDataResult getEmvDatResult;
		GetEmvICDataResult getEmvICDatResult;
		
		if (Controler.locale.equals(Locale.ENGLISH)) {
			ShowMsg("Resetting the card reader..");
		} else {
			ShowMsg("Resetting card reader..");
		}
		Controler.ResetPos();
		// The reader is reopened while communication succeeds but the card type is CHECKERR, so a
		// bad read prompts again. A comm error or any other card type ends the loop, which has no
		// count limit.
		do {
			if (Controler.locale.equals(Locale.ENGLISH)) {
				ShowMsg("Please insert card or credit card..");
			} else {
				ShowMsg("Please insert or swipe card..");
			}
			readerResult = Controler.OpenCardReader(transnames.get(type),
					amount, timeout, CommEnum.OPENCARDTYPE.MAG_IC_RFID, "");
		} while (readerResult.commResult
				.equals(CommEnum.COMMRET.NOERROR)
				&& readerResult.cardType
						.equals(CommEnum.SWIPECARDTYPE.CHECKERR));

		long start = System.currentTimeMillis();

		// The comm status is recorded first; on success Error.SWIPECARDTYPE refines it with the
		// card type.
		info.result = Error.COMMRET(readerResult.commResult);
		if (readerResult.commResult.equals(CommEnum.COMMRET.NOERROR)) {
			// 	 	success
			info.result = Error.SWIPECARDTYPE(info.result, readerResult.cardType);
			if (readerResult.cardType.equals(CommEnum.SWIPECARDTYPE.MAGCARD)) {
				info.isIcCard = false;
				info.isMag = true;
				info.isRfid = false;
				ReadMagcardproc(trackencry,info);
			} else if (readerResult.cardType
					.equals(CommEnum.SWIPECARDTYPE.ICCARD)
					|| readerResult.cardType
							.equals(CommEnum.SWIPECARDTYPE.RFID)) {
				if (Controler.locale.equals(Locale.ENGLISH)) {
					ShowMsg("Reading card, please don't pull out the card..");
				} else {
					ShowMsg("正在读卡，请勿拔卡..");
				}
				// Full EMV processing with e-cash forbidden and online forced.
				startEmvResult = Controler.StartEmv(amount, 0, type,
						CommEnum.ECASHPERMIT.FORBIT,
						CommEnum.EMVEXECTYPE.FULL,
						CommEnum.FORCEONLINE.YES);
				info.result = Error.COMMRET(startEmvResult.commResult);
				if (startEmvResult.commResult
						.equals(CommEnum.COMMRET.NOERROR)) {
					// EMV stays open only when the card data was read successfully
					boolean endflag = true;
					// Only SUCC, ONLINE or ACCEPT lead to reading card data. REJECT and FAIL set
					// Error.FAIL below, and FALLBACK reads the stripe.
					if (startEmvResult.execResult
							.equals(CommEnum.STARTEMVRESULT.SUCC)
							|| startEmvResult.execResult
									.equals(CommEnum.STARTEMVRESULT.ONLINE)
							|| startEmvResult.execResult
									.equals(CommEnum.STARTEMVRESULT.ACCEPT)) {
						if (readerResult.cardType
								.equals(CommEnum.SWIPECARDTYPE.RFID)) {
							info.isIcCard = false;
							info.isMag = false;
							info.isRfid = true;
						} else {
							info.isIcCard = true;
							info.isMag = false;
							info.isRfid = false;
						}
						info.isFallBack = false;
						if (Controler.locale.equals(Locale.ENGLISH)) {
							ShowMsg("Reading EMV data...");
						} else {
							ShowMsg("正在读取EMV数据..");
						}
						// Caller-supplied tags take precedence; null or empty tags use the
						// transaction type's own set.
						if (param.getTags() != null
								&& param.getTags().size() != 0)
						{
							//取交易所需的参数
							getEmvDatResult = Controler.GetEmvData(param.getTags(),false);
						} else
						{
							//取交易所需的参数
							getEmvDatResult = Controler.GetEmvData(type,false);
						}
						info.tlvData = getEmvDatResult.tlvData;
						info.nDatalen = getEmvDatResult.nDatalen;
						info.randomdata = getEmvDatResult.randomdata;
						info.result = Error.COMMRET(getEmvDatResult.commResult);
						if (getEmvDatResult.commResult
								.equals(CommEnum.COMMRET.NOERROR)) {
							// With trackencry the fields come from GetEmvICData as BCD bytes;
							// otherwise the four tags are requested as TLV and parsed.
							if( trackencry ) {
								if (Controler.locale
										.equals(Locale.ENGLISH)) {
									ShowMsg("Reading IC card data..");
								} else {
									ShowMsg("正在读取IC卡数据..");
								}
								
								getEmvICDatResult = Controler.GetEmvICData();
								// readerResult.commResult holds this step's status. info.result is
								// not updated from it and keeps the GetEmvData status.
								readerResult.commResult = getEmvICDatResult.commResult;
								if(readerResult.commResult == CommEnum.COMMRET.NOERROR)
								{
									// convert the BCD tag values to strings
									byte[] byHex = getEmvICDatResult.PANSN_5F34;
									// Each BCD byte holds two digits, hence byHex.length * 2. The
									// expiry call passes false as the last flag and the other
									// three pass true.
									info.pansn = BcdTlvUtils.bcdStringTrim(byHex, byHex.length * 2, 0, true);
									byHex = getEmvICDatResult.PAN_5A;
									info.sPan = BcdTlvUtils.bcdStringTrim(byHex, byHex.length * 2, 0, true);
									byHex = getEmvICDatResult.APPEXPIREDATE_5F24;
									info.sExpData = BcdTlvUtils.bcdStringTrim(byHex, byHex.length * 2, 0, false);
									byHex = getEmvICDatResult.TRACK2EQUDATA_57;
									info.sTrack2 = BcdTlvUtils.bcdStringTrim(byHex, byHex.length * 2, 0, true);
									info.track2Len = info.sTrack2.length();
								}
							}else
							{
								List tags = new ArrayList<>();
								tags.add(EmvTagDef.EMV_TAG_5F34_IC_PANSN);
								tags.add(EmvTagDef.EMV_TAG_5A_IC_PAN);
								tags.add(EmvTagDef.EMV_TAG_57_IC_TRACK2EQUDATA);
								tags.add(EmvTagDef.EMV_TAG_5F24_IC_APPEXPIREDATE);
								getEmvDatResult = Controler.GetEmvData(tags);
								readerResult.commResult = getEmvDatResult.commResult;
								if(readerResult.commResult == CommEnum.COMMRET.NOERROR)
								{
									Vector<EmvTlvData> tlvList = new Vector<EmvTlvData>();
									BcdTlvUtils.getTlv(tlvList, getEmvDatResult.tlvData, getEmvDatResult.nDatalen);
									// Exceptions while walking the list are dropped. Fields whose
									// tags are absent keep their earlier values.
									try {
										for( EmvTlvData emvtlv : tlvList ) {
											if( emvtlv.isTag(EmvTagDef.EMV_TAG_5F34_IC_PANSN) ) {
												info.pansn = emvtlv.datahex2asc();
											}else if( emvtlv.isTag(EmvTagDef.EMV_TAG_5A_IC_PAN) ) {
												info.sPan = emvtlv.datahex2asc();
											}else if( emvtlv.isTag(EmvTagDef.EMV_TAG_5F24_IC_APPEXPIREDATE) ) {
												info.sExpData = emvtlv.datahex2asc();
											}else if( emvtlv.isTag(EmvTagDef.EMV_TAG_57_IC_TRACK2EQUDATA) ) {
												info.sTrack2 = emvtlv.datahex2asc();
												info.track2Len = info.sTrack2.length();
											}
										}
									}catch (Exception e) {
									}
									info.sExpData = Controler.Track2Expiredate(info.sExpData,info.sTrack2);
								}
							}
							// Cleared only after the tag data was read with NOERROR, in either
							// branch above. EMV then stays open for EmvDealOnlineRsp.
							endflag = false;
						}
					}

					if (startEmvResult.execResult
							.equals(CommEnum.STARTEMVRESULT.REJECT)
							|| startEmvResult.execResult
									.equals(CommEnum.STARTEMVRESULT.FAIL)) {
						// 	 	 被拒绝或者EMV失败
						info.result = Error.FAIL;
					} else 
					if (startEmvResult.execResult
									.equals(CommEnum.STARTEMVRESULT.FALLBACK)) {
						// 		 走FALLBACK流程
						info.isFallBack = true;
						// isMag stays false on this path, so callers recognise a fallback stripe
						// read by isFallBack. ReadMagcardproc replaces info.result and the card
						// fields.
						ReadMagcardproc(trackencry,info);
					}
					if (endflag) {
						Controler.EndEmv();
					}
				}
			} else if (readerResult.cardType
					.equals(CommEnum.SWIPECARDTYPE.FORCEIC)) {
				// Stripe data is still read here, with isForceic set alongside it.
				info.isForceic = true;
				ReadMagcardproc(trackencry,info);
			}
		}
		String.format("StartCSwiper t=%d ", System.currentTimeMillis() - start);
		// If opening the reader failed, or the card type matched no branch, info holds only the
		// result and default field values.
		return info;
	}
}
