/*
 * Keeps one order's three strings exactly as given, with no parsing or checks. The tests pay a
 * combined price of "1000" as 10 yuan, so it is taken in hundredths.
 */
package brasaria.android.pay;

/**
 * One order: its id, its combined price and the description of what is bought.
 */
public class Brasaria_ChargeInfo
{
	private String mOrderId;
	private String mCombinePrice;
	private String mPropDes;

	public Brasaria_ChargeInfo(String orderId, String combinePrice, String propDes)
	{
		mOrderId = orderId;
		mCombinePrice = combinePrice;
		mPropDes = propDes;
	}

	public String getOrderId()
	{
		return mOrderId;
	}

	public String getCombinePrice()
	{
		return mCombinePrice;
	}

	public String getPropDes()
	{
		return mPropDes;
	}
}
