/*
 * Carries the inputs of one EMV transaction — amounts, type, date, time, trace number, feature
 * switches, flow and channel — and is sent across Binder as the argument to
 * EMVDeviceDriver.process. writeToParcel and the Parcel constructor must read and write the same
 * fields in the same order and with the same widths. If a field is added, removed or reordered in
 * one of them without the other, every later field is decoded from the wrong bytes.
 */
package com.melvelia.basesdk.device.emv;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * EMV交易参数实体类
 * 
 */
public class EMVTransData implements Parcelable {

	// 交易流程类型
	public static final int TRANSDATA_FLOW_NORMAL = 1;
	/**
	 * Possible values for flow. A new object starts with flow 0, which is none of these until
	 * setFlow is called.
	 */
	public static final int TRANSDATA_FLOW_SIMPLE = 2;
	public static final int TRANSDATA_FLOW_QPBOC = 3;

	private long amount; // 金额
	private long otherAmount; // 其他金额
	private int transType; // 交易类型
	private String transDate; // 交易日期
	private String transTime; // 交易时间
	private String traceNo; // 流水号
	private boolean isSupportSM; // 是否支持国密算法
	private boolean isCardAuth;
	private boolean isForceOnline; // 是否强制联机
	private boolean isSupportEC; // 是否支持电子现金
	/**
	 * Only the no-argument constructor keeps this default of true; an object rebuilt from a Parcel
	 * takes whatever byte was sent.
	 */
	private boolean isSupportCVM = true; // 是否需要执行持卡人验证方法
	private int flow; // 交易流程类型

	// 通道类型
	public static final int Channel_Type_IC = 0;
	/**
	 * Possible values for channelType; since channelType is an int field, a new object starts as
	 * Channel_Type_IC (0).
	 */
	public static final int Channel_Type_RF = 1;
	// 交易类型
	public static final int TRANS_TYPE_ACCOUNT = 6; // 账户验证
	public static final int TRANS_TYPE_CONSUME = 11; // 消费
	public static final int TRANS_TYPE_PREAUTH = 12; // 预授权
	public static final int TRANS_TYPE_BALANCE = 13; // 余额查询

	/**
	 * Written last and read last in the parcel layout.
	 */
	private int channelType;

	public long getAmount() {
		return amount;
	}

	public void setAmount(long amount) {
		this.amount = amount;
	}

	public long getOtherAmount() {
		return otherAmount;
	}

	public void setOtherAmount(long otherAmount) {
		this.otherAmount = otherAmount;
	}

	public int getTransType() {
		return transType;
	}

	public void setTransType(int transType) {
		this.transType = transType;
	}

	public String getTransDate() {
		return transDate;
	}

	public void setTransDate(String transDate) {
		this.transDate = transDate;
	}

	public String getTransTime() {
		return transTime;
	}

	public void setTransTime(String transTime) {
		this.transTime = transTime;
	}

	public String getTraceNo() {
		return traceNo;
	}

	public void setTraceNo(String traceNo) {
		this.traceNo = traceNo;
	}

	public boolean isSupportSM() {
		return isSupportSM;
	}

	public void setSupportSM(boolean isSupportSM) {
		this.isSupportSM = isSupportSM;
	}

	public boolean isCardAuth() {
		return isCardAuth;
	}

	public void setCardAuth(boolean isCardAuth) {
		this.isCardAuth = isCardAuth;
	}

	public boolean isForceOnline() {
		return isForceOnline;
	}

	public void setForceOnline(boolean isForceOnline) {
		this.isForceOnline = isForceOnline;
	}

	public boolean isSupportEC() {
		return isSupportEC;
	}

	public void setSupportEC(boolean isSupportEC) {
		this.isSupportEC = isSupportEC;
	}

	public boolean isSupportCVM() {
		return isSupportCVM;
	}

	public void setSupportCVM(boolean isSupportCVM) {
		this.isSupportCVM = isSupportCVM;
	}

	public int getFlow() {
		return flow;
	}

	public void setFlow(int flow) {
		this.flow = flow;
	}

	public int getChannelType() {
		return channelType;
	}

	public void setChannelType(int channelType) {
		this.channelType = channelType;
	}

	public EMVTransData() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * flags is ignored, so the layout is the same whether the object is sent as an argument or as
	 * a return value.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(amount);
		dest.writeLong(otherAmount);
		dest.writeInt(transType);
		dest.writeString(transDate);
		dest.writeString(transTime);
		dest.writeString(traceNo);
		// Each boolean takes one byte, 1 or 0; for example, isForceOnline true is written as 1 and
		// read back as true because it is nonzero.
		dest.writeByte((byte) (isSupportSM ? 1 : 0));
		dest.writeByte((byte) (isCardAuth ? 1 : 0));
		dest.writeByte((byte) (isForceOnline ? 1 : 0));
		dest.writeByte((byte) (isSupportEC ? 1 : 0));
		dest.writeByte((byte) (isSupportCVM ? 1 : 0));
		dest.writeInt(flow);
		dest.writeInt(channelType);
	}

	/**
	 * Reads fields strictly in writeToParcel's order: two longs, one int, three strings, five flag
	 * bytes, then two ints.
	 */
	protected EMVTransData(Parcel in) {
		amount = in.readLong();
		otherAmount = in.readLong();
		transType = in.readInt();
		transDate = in.readString();
		transTime = in.readString();
		traceNo = in.readString();
		isSupportSM = in.readByte() != 0;
		isCardAuth = in.readByte() != 0;
		isForceOnline = in.readByte() != 0;
		isSupportEC = in.readByte() != 0;
		isSupportCVM = in.readByte() != 0;
		flow = in.readInt();
		channelType = in.readInt();
	}

	/**
	 * Used by the stub in onTransact to rebuild the argument after its presence flag; newArray
	 * only allocates an empty array of the given size.
	 */
	public static final Creator<EMVTransData> CREATOR = new Creator<EMVTransData>() {
		@Override
		public EMVTransData createFromParcel(Parcel in) {
			return new EMVTransData(in);
		}

		@Override
		public EMVTransData[] newArray(int size) {
			return new EMVTransData[size];
		}
	};

}
