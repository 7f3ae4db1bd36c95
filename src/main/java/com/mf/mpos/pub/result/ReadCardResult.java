/*
 * Decodes a card-read reply into public fields and offers helpers over them. loadFromMessageRecv
 * always stores the comm result, but only for response codes 0x8009 or 0x8019 does it load the
 * inherited TLV table and copy each tag into its field as an int, a raw string or a hex string.
 * For tap reads under two manufacturer IDs it walks the IC data TLVs looking for the TVR entry.
 * When tracks are plain it trims them to their stated lengths. isSucc, getCartTypeName,
 * getCcardTypeCode and toString then read those fields.
 */
package com.mf.mpos.pub.result;

import com.mf.mpos.pub.CommEnum;
import com.mf.mpos.pub.Controler;
import com.mf.mpos.pub.EmvTagDef;
import com.mf.mpos.pub.EmvTlvData;

import java.util.Locale;

import app.codec.BcdTlvUtils;
import app.message.MessageRecv;

/**
 * 读取银行卡的数据结果
 */
public class ReadCardResult extends CommTLVResult {
	private final static String TAG = "ReadCardResult";
	
	/**
	 * Only setAmount and getAmount touch this; loadFromMessageRecv puts tag 0x1F into
	 * posInputAmount instead.
	 */
	private long amount;

	// TAG定义
	public enum Tag{
		//用卡类型
		cardType (0x01),
		//主账号（标准的只有卡号）
		pan (0x02),
		//有效期
		expData (0x03),
		//服务码
		serviceCode (0x04),
		//2磁道个数（有效字节数）
		track2Len (0x05),
		//3磁道个数（有效字节数）
		track3Len (0x06),
		//2磁道数据(16进制字节数组02040b3d3607.......)（HEX码）
		track2 (0x07),
		//3磁道数据(16进制字节数组02040b3d3607......)（HEX码）
		track3 (0x08),
		//随机数
		randomdata (0x09),
		//扩展密钥
		plaintlen (0x0a),
		//加密后的IC卡数据
		icData (0x0b),
		//是否回落
		fallback (0x0c),
		//密码长度
		pinLen (0x0d),
		//PIN密文,（16进制字节数组）
		pinblock (0x0e),
		//卡序列号
		pansn (0x0f),
		//KSN
		ksn (0x10),
		//磁道信息MAC
		mac(0x11),
		//随机数快照
		macrandom(0x12),
		//加密后的主账号
		encPAN(0x13),
		//Track数据是否加密后返回：0：加密，1：明文
		trackisplain(0x14),
		//	读卡公钥模数
		cardname(0x15),
		//兼容处理方式
		fallback_error(0x16),
		//pin_ksn组件
		pin_ksn(0x17),
		
		ic_ksn(0x18),
		mag_ksn(0x19),
		mac_ksn(0x1a),
		
		encryptPan(0x1B),
		signData(0x1C),
		scanCode(0x1D),
		traceNo(0x1E),
		amount(0x1F),
		transType(0x20),
		
		emvResult(0x21),

		/**
		 * 0xFF narrows to the byte -1; no field reads this tag.
		 */
		Max (0xFF);
		byte tag;
		Tag(int t){
			tag=(byte) t;
		}
		
		/**
		 * The inherited getters that take a ReadCardResult.Tag call this.
		 */
		public byte toByte(){
			return tag;
		}
	}
	
	/**
	 * 用卡类型
	 */
	public int cardType;
	/**
	 * 主账号（标准的只有卡号）
	 */
	public String pan;
	/**
	 * 有效期
	 */
	public String expData;
	/**
	 * 服务码
	 */
	public String serviceCode;
	/**
	 * 2磁道个数（有效字节数）
	 */
	public int track2Len;
	/**
	 * 3磁道个数（有效字节数）
	 */
	public int track3Len;
	/**
	 * 2磁道数据(16进制字节数组02040b3d3607.......)((String)getstring ，转义成16进制显示字符串)
	 */
	public String track2;
	/**
	 * 3磁道数据(16进制字节数组02040b3d3607......) ((String)getstring ，转义成16进制显示字符串) 
	 */
	public String track3;
	/**
	 * 随机数(String)getstring 
	 */
	public String randomdata;
	/**
	 * 随机数（16进制字节数组02040b3d3607.） (String)getstring 转义成16进制显示字符串
	 */
	public String randomDataHex;
	/**
	 * 扩展密钥
	 */
	public int plaintlen;
	/**
	 * 加密后的IC卡数据
	 */
	public String icData;
	/**
	 * 是否回落
	 */
	public boolean fallback;	
	/**
	 * 密码长度
	 */	
	public int pinLen;
	/**
	 * M1卡卡序列号?
	 */	
	public String pansn;
	/**
	 * ksn
	 */	
	public String ksn;
	/**
	 * 磁道信息MAC
	 */	
	public String mac;
	/**
	 * 随机数快照
	 */	
	public String macrandom;
	/**
	 * 加密后的主账号
	 */	
	public String encPAN;
	/**
	 * 	Track数据是否明文返回：true：明文，false：加密
	 */	
	public boolean trackisplain;
	/**
	 * 	读卡公钥模数
	 */	
	public String cardname;
	/**
	 * 	兼容处理方式
	 */	
	public int fallback_error;
	/**
	 * 堆成密钥偏移地址
	 */	
	public String pin_ksn;
	
	public String ic_ksn;
	public String mag_ksn;
	public String mac_ksn;
	
	public String signData;
	public String encryptPan;
	/**
	 * PIN密文,（16进制字节数组）
	 */
	public String pinblock;
	
	public String transType;
	public String posInputAmount;
	public String traceNo;
	public String scanCode;
	
	public int emvResult;
	
	public String getCartTypeName(){
		String ret = null;
		
		// Uses the English labels unless the locale string contains Locale.CHINA's "zh_CN", so
		// zh_TW, for example, gets English. Codes 0 to 6 get fixed labels, and any other code
		// shows its number, e.g. "Card Type:9".
		if(!Controler.locale.toString().contains(Locale.CHINA.toString())){
			switch(cardType){
			case 0:
				ret = "Canceled";	// 取消
				break;
			case 1:
				ret = "Swipe card";	// 刷卡
				break;
			case 2:
				ret = "Insert card";	// 插卡
				break;
			case 3:
				ret ="Swing card";			// 挥卡
				break;
			case 4:
				ret = "Force IC";		// 强制IC卡
				break;
			case 5:
				ret ="Timeout";			// 超时
				break;
			case 6:
				ret ="Error";
				break;
			default:
				ret = String.format("Card Type:%d", cardType);
				break;
			}
		}else{
			switch(cardType){
				case 0:
					ret = "取消";	// 取消
					break;
				case 1:
					ret = "刷卡";	// 刷卡
					break;
				case 2:
					ret = "插卡";	// 插卡
					break;
				case 3:
					ret ="挥卡";			// 挥卡
					break;
				case 4:
					ret = "强制IC卡";		// 强制IC卡
					break;
				case 5:
					ret ="超时";			// 超时
					break;
				case 6:
					ret ="读卡错误";
					break;
					default:
						ret = String.format("用卡类型:%d", cardType);
						break;
			}
		}
		

		return ret;
	}

	/**
	 * 获取psam卡号
	 * @return psam卡号
	 */
	public String getPsamID(){
		// Returns the last 16 characters of ksn; a null ksn, or one of 16 characters or fewer,
		// gives an empty string.
		String ret= "";
		String s= ksn;
		if(ksn != null){
			if(s.length()>16){
				ret= s.substring(s.length()-16);
			}
		}
		return ret;
	}
	
	/**
	 * 获取按长度取出后的二磁道数据
	 * @return 二磁道数据
	 */
	public String getTrack2_byLen(){
		String s= this.track2;
		// track2Len counts characters of the hex string, so a 40-character track2 with track2Len
		// 37 returns the first 37; a null or shorter string comes back unchanged.
		if(s != null && s.length()>track2Len){
			return s.substring(0, this.track2Len);
		}else{
			return this.track2;
		}
	}
	
	/**
	 * 获取按长度取出后的三磁道数据
	 * @return 三磁道数据
	 */
	public String getTrack3_byLen(){
		String s= this.track3;
		// Same rule for track 3, using track3Len.
		if(s != null && s.length()>track3Len){
			return s.substring(0, this.track3Len);
		}else{
			return this.track3;
		}
	}
	
	//从MessageRecv对象中获取数据加载到表中和根据需求做处理
	public void loadFromMessageRecv(MessageRecv recv)
	{
		// Set before the response-code check, so even a reply that is not a card read reports its
		// comm result while its other fields keep their defaults.
		this.commResult = recv.getCommRet();
		
		int rspCode=recv.getRespCode();
		
		// 只处理读卡结果的应答码
		if(rspCode == 0x8009 || rspCode == 0x8019)
		{
			// Must run before the getters below, which all read the table it fills.
			this.loadFromRecv(recv);
			
			//获取结果数据，并做相应处理
			 cardType= GetInt(Tag.cardType);
			 pan= GetString(Tag.pan);
			 expData= GetString(Tag.expData);
			 serviceCode= GetString(Tag.serviceCode);
			 track2Len= GetInt(Tag.track2Len);
			 track3Len= GetInt(Tag.track3Len);
			 track2= GetStringHex2Asc(Tag.track2);
			 track3= GetStringHex2Asc(Tag.track3);
			 randomdata = GetString(Tag.randomdata);
			 // The same tag is read twice: its raw bytes as a string, and as hex digits.
			 randomDataHex = GetStringHex2Asc(Tag.randomdata);
			 plaintlen= GetInt(Tag.plaintlen);
			 icData= GetStringHex2Asc(Tag.icData);
			 
			 // 挥卡时，部分厂商的IC卡数据需检查TVR
			 if(cardType == 3)
			 {
				// The IC data is scanned only for tap reads (cardType 3) with these manufacturer
				// IDs.
				int nManufacturerID = Controler.s_nManufacturerID;
				if(nManufacturerID == 12 || nManufacturerID == 23)
				{
					byte[] emvdata = GetBytes(Tag.icData.toByte());
					int icDataLength = emvdata != null ? emvdata.length : 0;
					int nIndex = 0;
					// Walks the raw IC data as EMV TLVs: tag, then length, then value; a negative
					// parse result or a value running past the end ends the scan.
					while(nIndex < icDataLength)
					{
						EmvTlvData tlvData = new EmvTlvData();
						
						int len = BcdTlvUtils.parseTlvTag(tlvData, emvdata, nIndex);
						if(len < 0)
						{
							break;
						}
						nIndex += len;
						
						len = BcdTlvUtils.parseTlvLength(tlvData, emvdata, nIndex);
						if(len < 0)
						{
							break;
						}
						nIndex += len;
						
						if(tlvData.dataLen < 0 || tlvData.dataLen > emvdata.length - nIndex)
						{
							break;
						}
						
						// Stops at the first TVR entry; when its parsed data is not all zeros,
						// icData is rebuilt as hex from emvdata.
						if(tlvData.isTag(EmvTagDef.EMV_TAG_95_TM_TVR))
						{
							byte[] tmp = new byte[tlvData.dataLen];
							if(BcdTlvUtils.compareMem(tlvData.data, tmp, tmp.length) != 0)
							{
								BcdTlvUtils.copyMem(emvdata, nIndex, tmp, 0, tmp.length);
								icData = BcdTlvUtils.bcdString(emvdata, emvdata.length*2, 0);
							}
							
							break;
						}
						else
						{
							// Any other tag is skipped by its value length so the next TLV can be
							// read.
							nIndex += tlvData.dataLen;
						}
					}
				}
			 }
			 
			 //M1卡卡序列号
			 pansn= GetStringHex2Asc(Tag.pansn);
			 // Each boolean is true only for a value of exactly 1.
			 fallback= GetBoolean(Tag.fallback);
			 pinLen= GetInt(Tag.pinLen);
			 pinblock= GetStringHex2Asc(Tag.pinblock);
			 ksn= GetString(Tag.ksn);
			 mac= GetString(Tag.mac);
			 macrandom= GetString(Tag.macrandom);
			 trackisplain= GetBoolean(Tag.trackisplain);
			 cardname= GetString(Tag.cardname);
			 encPAN= GetStringHex2Asc(Tag.encPAN);
			 fallback_error= GetInt(Tag.fallback_error);
			 pin_ksn = GetStringHex2Asc(Tag.pin_ksn); 
			 ic_ksn = GetStringHex2Asc(Tag.ic_ksn);
			 mac_ksn = GetStringHex2Asc(Tag.mac_ksn); 
			 mag_ksn = GetStringHex2Asc(Tag.mag_ksn); 
			 
			 encryptPan = GetStringHex2Asc(Tag.encryptPan);
			 signData = GetStringHex2Asc(Tag.signData);
			 scanCode = GetStringHex2Asc(Tag.scanCode);
			 traceNo  = GetStringHex2Asc(Tag.traceNo);
			 
			 posInputAmount = GetStringHex2Asc(Tag.amount);
			 transType = GetStringHex2Asc(Tag.transType);
			 
			 // An absent tag gives 0.
			 emvResult = GetInt(Tag.emvResult);
			 
			 
			 // Plain tracks are cut to their stated lengths in place, so getTrack2_byLen and
			 // getTrack3_byLen then return them as they are.
			 if(trackisplain){
				 String tr2= this.track2;
					if(tr2 != null && tr2.length()>track2Len){
						this.track2 = tr2.substring(0, this.track2Len);
					}
					String tr3= this.track3;
					if(tr3 != null && tr3.length()>track3Len){
						this.track3 = tr3.substring(0, this.track3Len);
					}
			 }
			
		}
	}

	@Override
	public String toString() {
		return toString(this);
	}
	
	/**
	 * Lists only some of the fields, one "label:value" line each; a missing string prints as
	 * "null".
	 */
	public static String toString(ReadCardResult readcardResult) {
		StringBuilder sb = new StringBuilder();
		sb.append("Communication results:"+readcardResult.commResult.toDisplayName()+"\n")
			.append("Card type:"+readcardResult.cardType+"\n")
			.append("Explanation by card type:"+readcardResult.getCartTypeName()+"\n")
			.append("Whether FallBack:"+(readcardResult.fallback? "Yes":"No")+"\n")
			.append("Main account:"+readcardResult.pan+"\n")		
			.append("Card validity:"+readcardResult.expData+"\n")	
			.append("Service code:"+readcardResult.serviceCode+"\n")	
			.append("Track 2 length:"+readcardResult.track2Len+"\n")		
			.append("Track 2 message:"+readcardResult.track2+"\n")		
			.append("Track 3 length:"+readcardResult.track3Len+"\n")	
			.append("Track 3 message:"+readcardResult.track3+"\n")	
			.append("Random data:"+readcardResult.randomdata+"\n")	
			.append("Card serial No.:"+readcardResult.pansn+"\n")	
			.append("IC card data:"+readcardResult.icData+"\n")	
			.append("PIN length:"+readcardResult.pinLen+"\n")
			.append("PIN Ciphertext:"+readcardResult.pinblock+"\n");

		return sb.toString();
	}

	public long getAmount() {
		return amount;
	}

	public void setAmount(long amount) {
		this.amount = amount;
	}


	/**
	 * Swaps codes 6 and 8 in both directions, so 6 gives 8 and 8 gives 6; every other code passes
	 * through unchanged.
	 */
	public int getCcardTypeCode(){
		int ret= cardType;
		//转换为原有类型
		if(ret == 6){
			ret= 8;
		}else if(ret == 8){
			ret= 6;
		}
		return ret;
	}

	
	public int getFallback_error() {
		return fallback_error;
	}

	public boolean isSucc(){
		boolean ret= false;
		// True only when the comm result is NOERROR and cardType is 1, 2 or 3, the swipe, insert
		// and tap codes labelled in getCartTypeName.
		if(this.commResult == CommEnum.COMMRET.NOERROR){
			// 刷卡、插卡、挥卡
			if(cardType == 1 
					|| cardType == 2
					|| cardType == 3){
				
				ret= true;
			}
		}
		
		return ret;
	}

	

}
