/*
 * Base for every command result; commResult records the link outcome.
 */
package com.mf.mpos.pub.result;

import com.mf.mpos.pub.CommEnum;

/**
 * 命令结果的公共部分：通讯结果
 */
public class CommResult {
	public CommEnum.COMMRET commResult;
}
