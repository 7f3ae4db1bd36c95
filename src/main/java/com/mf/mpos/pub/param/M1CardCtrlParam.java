/*
 * Builds one M1 card command as a command byte plus argument bytes, ready to be written into an
 * outgoing MessageSend. The static factories pick the command code and pack integer arguments into
 * little-endian 4-byte groups with int2bytes; the write command also carries a second byte array
 * for the block contents. setSend then emits the code, the packed arguments and, when present, the
 * second array, in that order.
 */
package com.mf.mpos.pub.param;

import app.message.MessageSend;

/**
 * 功能：M1卡操作命令参数
 */
public class M1CardCtrlParam {
    //### 命令码 ###################
    //打开
    private static final int M1_OPEN = 0x01;
    //关闭
    private static final int M1_CLOSE = 0x02;
    //读取卡ID
    private static final int M1_CARDSN = 0x03;
    //寻卡
    private static final int M1_CARDREQ = 0x04;
    //设置密钥
    private static final int M1_SETKEY = 0x05;
    //M1卡验证
    private static final int M1_AUTH = 0x06;
    //M1卡读
    private static final int M1_READ = 0x07;
    //M1卡写
    private static final int M1_WRITE = 0x08;
    //M1卡   INTER
    private static final int M1_INTER = 0x09;
    //M1卡   DECREMENT
    private static final int M1_DECREMENT = 0x0A;
    //M1卡   TRANSFER
    private static final int M1_TRANSFER = 0x0B;
    //M1卡   RESTORE
    private static final int M1_RESTORE = 0x0C;
    
    /**
     * 指令码
     */
    byte code ;
    /**
     * 参数
     */
    byte[] data;
    /**
     * Extra payload that setSend appends after data. Of the factories only Write fills it; the
     * others leave it null, so nothing extra is sent.
     */
    byte[] param2=null;

//### 静态创建函数 ########################################################################

    /**
    * CMD: 打开M1卡设备。
    */
    public static M1CardCtrlParam Open(){
    	return new M1CardCtrlParam(M1_OPEN,null);
    }
    /**
     * 关闭设备。
     */
    public static M1CardCtrlParam Close(){
    	return new M1CardCtrlParam(M1_CLOSE,null);
    }
    /**
     * 读卡ID 
     * 获取卡ID,卡必需在寻卡后这个函数调用才会有效。一般作为寻卡后调用.
     */
    public static M1CardCtrlParam ReadID(){
    	return new M1CardCtrlParam(M1_CARDSN,null);
    }
    /**
     * 寻卡
     */
    public static M1CardCtrlParam CardReq(){
    	return new M1CardCtrlParam(M1_CARDREQ,null);
    }
    
    /** CMD: 设置密钥
     * @param key    要设置的值
     */
    public static M1CardCtrlParam SetKey(byte[] key){
    	return new M1CardCtrlParam(M1_SETKEY,key);
    }

    /**
     * Packs m into bytes 0 to 3 and addr into bytes 4 to 7, each little-endian. For m=1 and addr=4
     * the data is 01 00 00 00 04 00 00 00.
     */
    public static M1CardCtrlParam Auth(int m,int addr){
    	byte[] data = new byte[8];
    	int2bytes(m,data,0);
    	int2bytes(addr,data,4);
    	
    	return new M1CardCtrlParam(M1_AUTH,data);
    }
    /**CMD:M1卡读
     */
    public static M1CardCtrlParam Read(int addr){
    	byte[] data = new byte[4];
    	int2bytes(addr,data,0);
    	
    	return new M1CardCtrlParam(M1_READ,data);
    }
    /**CMD: M1卡写
     */
    public static M1CardCtrlParam Write(int addr,byte[] data){
    	// The block address goes into the 4-byte data field and the bytes to write go into param2,
    	// so setSend sends the address before the block contents.
    	byte[] data2 = new byte[4];
    	int2bytes(addr,data2,0);
    	
    	return new M1CardCtrlParam(M1_WRITE,data2,data);
    }
    /**CMD: M1卡加值
     * @param m		要加的值
     * @param addr	要操作的区块地址
     */
    public static M1CardCtrlParam Increment(int m,int addr){
    	// Uses the same 8-byte layout as Auth: the value first, then the block address.
    	byte[] data = new byte[8];
    	int2bytes(m,data,0);
    	int2bytes(addr,data,4);
    	
    	return new M1CardCtrlParam(M1_INTER,data);
    }
    /**CMD: M1卡减值
     * @param m		要减的值
     * @param addr	要操作的区块地址
     */
    public static M1CardCtrlParam Decrement(int m,int addr){
    	byte[] data = new byte[8];
    	int2bytes(m,data,0);
    	int2bytes(addr,data,4);
    	
    	return new M1CardCtrlParam(M1_DECREMENT,data);
    }
    /**CMD: M1卡传送
     * @param addr	要操作的区块地址
     */
    public static M1CardCtrlParam Transfer(int addr){
    	byte[] data = new byte[4];
    	int2bytes(addr,data,0);
    	
    	return new M1CardCtrlParam(M1_TRANSFER,data);
    }
    /**CMD: M1卡恢复
     * @param addr	要操作的区块地址
     */
    public static M1CardCtrlParam Restore(int addr){
    	byte[] data = new byte[4];
    	int2bytes(addr,data,0);
    	
    	return new M1CardCtrlParam(M1_RESTORE,data);
    }
//### 构造函数 ######################################################################

    public M1CardCtrlParam( int Code, byte[] data){
    	// Code is narrowed to a byte, so only its low 8 bits are kept; every command constant here
    	// fits.
    	setCode((byte)Code);
    	setData(data);
    }
    
    public M1CardCtrlParam(int Code, byte[] data,byte[] param2){
    	setCode((byte)Code);
    	setData(data);
    	setParam2(param2);
    }
//### 其他函数 #################################
    // 按小端序写入4字节
    static int int2bytes(int iVal, byte[] to, int offset) {
		// Writes the lowest byte first, so 0x12345678 becomes 78 56 34 12 from to[offset] onward.
		// The caller must leave four free bytes from offset, or the array index goes out of
		// bounds. The return value is the count of bytes written.
		to[offset+0] = (byte)((iVal & 0x000000FF));
		to[offset+1] = (byte)((iVal & 0X0000FF00)>>8);
		to[offset+2] = (byte)((iVal & 0X00FF0000)>>16);
		to[offset+3] = (byte)((iVal & 0XFF000000)>>24);
		
		return 4;
	}
	
	public void setSend(MessageSend mess){
		mess.addByte(getCode());
		mess.append(getData());
		
		// The second array is added only when it is set, so commands without it end right after
		// data.
		if(getParam2() != null)	{ mess.addBytes(getParam2()); }
	}
//### 取值赋值函数 ######################################################################
	public byte getCode() {
        return code;
    }

    public void setCode( byte code) {
        this.code = code;
    }
    public byte[] getData() {
        return data;
    }

    public void setData( byte[] data) {
        this.data = data;
    }
    public byte[] getParam2() {
        return param2;
    }

    public void setParam2( byte[] param2) {
        this.param2 = param2;
    }
}
