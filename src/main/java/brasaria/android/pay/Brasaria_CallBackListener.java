/*
 * Callbacks the SDK calls on the game. Brasaria_Statics forwards pay results here, and each
 * failure carries an int code.
 */
package brasaria.android.pay;

/**
 * Implemented by the game and set as Brasaria_Statics.mCallBackListener: it receives the results
 * of init and pay.
 */
public interface Brasaria_CallBackListener
{
	public void Brasaria_InitSuccess();

	public void Brasaria_InitFail(int code);

	public void Brasaria_PaymentSuccess();

	public void Brasaria_PaymentFail(int code);
}
