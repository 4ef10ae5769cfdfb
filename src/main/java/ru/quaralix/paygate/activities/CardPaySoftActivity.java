/*
 * Runs one card operation, chosen by the integer "method" extra, through a bank worker built by
 * PartnersBankFactory, and reports the outcome as a TransactionAnswer to the ResultReceiver passed
 * in the intent under "KEY_RECEIVER". onCreate sends the request to the worker and starts a
 * 120-second timeout thread. Answers come back through processResult or processError, and PosDroid
 * answers also come back through onActivityResult. Each of these ends in sendResultAndFinish,
 * which stops the timeout and the worker, stores and forwards the answer, and closes the task.
 * Short reports are requested one merchant id at a time, and their counts are summed when more
 * than one answer comes back.
 */
package ru.quaralix.paygate.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedList;
import java.util.List;

import ru.quaralix.paygate.R;
import ru.quaralix.paygate.commonUtils.QuaralixLogger;
import ru.quaralix.paygate.database.entities.TransactionAnswer;
import ru.quaralix.paygate.domain.SoftPOSOperations;
import ru.quaralix.paygate.gateoperations.PartnersBankCommonInterface;
import ru.quaralix.paygate.gateoperations.PartnersBankFactory;
import ru.quaralix.paygate.gateoperations.PaymentActivityCallback;
import ru.quaralix.paygate.gateoperations.PaymentActivityErrors;
import ru.quaralix.paygate.gateoperations.inpas.PosDroidWorker;
import ru.quaralix.paygate.services.App;

/**
 * The activity is also the worker's PaymentActivityCallback, so the worker reports back through
 * showMessage, processResult and processError, which may be called off the UI thread.
 */
public class CardPaySoftActivity extends AppCompatActivity implements PaymentActivityCallback {

	Activity mActivity;

	private boolean mVisible;
	TextView mTvView;
	TextView mTvTypeView;
	TextView mMessageView;
	/**
	 * Set only when the factory returns a PosDroidWorker; the PosDroid-only cases check it for
	 * null.
	 */
	PosDroidWorker posDroidWorker;
	PartnersBankCommonInterface partnerBankWorker = null;
	Thread timeoutThread = null;
	/**
	 * Volatile because the timeout thread reads it while another thread sets it in
	 * sendResultAndFinish.
	 */
	private volatile boolean resultSent = false;
	/**
	 * Taken from the intent and returned unchanged in the result bundle.
	 */
	private String returnProcess;

	/**
	 * Queue of merchant ids still to report in a short report; its head is the merchant whose
	 * answer is awaited, and processResult removes it when that answer arrives.
	 */
	LinkedList<Integer> merchandIdsForReport = new LinkedList<>();
	/**
	 * One OneSale per short-report answer received, summed once the queue is empty.
	 */
	LinkedList<OneSale> salesByMerchantId = new LinkedList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_process_payment);

		mVisible = true;
		mTvView = (TextView) findViewById(R.id.payment_activity_textview);
		mTvTypeView = (TextView) findViewById(R.id.payment_activity_type);
		mMessageView = (TextView) findViewById(R.id.payment_activity_message);
		mActivity = this;

		Intent incomeIntent = getIntent();
		int inputMethod = incomeIntent.getIntExtra("method", 0);
		QuaralixLogger.writeLogMessage("CardSoftPayActivity oncreate inputmethod= " + inputMethod);

		// A missing "method" extra reads as 0 and is passed to SoftPOSOperations.valueOf like any
		// other code.
		SoftPOSOperations method = SoftPOSOperations.valueOf(inputMethod);
		QuaralixLogger.writeLogMessage("CardSoftPayActivity oncreate method= " + method);

		int cardPaySoftType = incomeIntent.getIntExtra("cardPaySoftType", 0);
		QuaralixLogger.writeLogMessage("CardSoftPayActivity cardPaySoftType= " + cardPaySoftType);

		String posLogin = incomeIntent.getStringExtra("posLogin");
		String posPassword = incomeIntent.getStringExtra("posPassword");

		PartnersBankFactory partnersBankFactory = new PartnersBankFactory();
		partnerBankWorker = partnersBankFactory.getPartnersBankWorker(cardPaySoftType, this, this, posLogin, posPassword);
		if (partnerBankWorker instanceof PosDroidWorker) posDroidWorker = (PosDroidWorker) partnerBankWorker;

		// -1 means no merchant was chosen; each case then calls the overload without a merchant
		// id, except the detail report and finalize, which pass 1.
		int selectedMerchantId = incomeIntent.getIntExtra("merchantId", -1);
		returnProcess = incomeIntent.getStringExtra("returnProcess");

		QuaralixLogger.writeLogMessage("CardSoftPayActivity oncreate before method check method=" + method);

		if (method != SoftPOSOperations.NullOperation) {
			switch (method) {

				case LoadParams:
					partnerBankWorker.downloadParams();
					break;

				case LoadKeys:
					partnerBankWorker.downloadKeys();
					break;

				case Settlement:
					QuaralixLogger.writeLogMessage("CardSoftPayActivity Settlement method checked");
					// The stored merchant ids are deleted on a background thread that is not
					// awaited, so the settlement request is sent while the delete may still be
					// running.
					clearMerchantList();
					mTvTypeView.setText(String.format("Сверка итогов"));
					if (selectedMerchantId == -1) {
						partnerBankWorker.doSettlementRequest();
					} else {
						partnerBankWorker.doSettlementRequest(selectedMerchantId);
					}
					break;

				case Sale:
					QuaralixLogger.writeLogMessage("CardSoftPayActivity sale method checked");
					long amount = incomeIntent.getLongExtra("amount", 0);
					// The amount is in kopecks, so 12345 is shown as "Оплата 123.45 руб".
					mTvTypeView.setText(String.format("Оплата %.2f руб", amount * 0.01));
					if (selectedMerchantId == -1) {
						partnerBankWorker.sale(amount);
					} else {
						partnerBankWorker.sale(amount, selectedMerchantId);
					}
					break;

				case FullCancel:
					String voucherNoCancel = incomeIntent.getStringExtra("voucherNo");
					if (selectedMerchantId == -1) {
						partnerBankWorker.cancelPayment(voucherNoCancel);
					} else {
						partnerBankWorker.cancelPayment(voucherNoCancel, selectedMerchantId);
					}
					break;

				case PartialCancel:
					String voucherNoPartialCancel = incomeIntent.getStringExtra("voucherNo");
					// A missing amount reads as -1 and is passed to the worker as is.
					long partialCancelAmount = incomeIntent.getLongExtra("amount", -1);
					if (selectedMerchantId == -1) {
						partnerBankWorker.cancelPaymentPartial(voucherNoPartialCancel, partialCancelAmount);
					} else {
						partnerBankWorker.cancelPaymentPartial(voucherNoPartialCancel, partialCancelAmount, selectedMerchantId);
					}
					break;

				case Refund:
					QuaralixLogger.writeLogMessage("cardsoftpayactivity refund ");
					String refundRRN = incomeIntent.getStringExtra("RRN");
					String refundAuthCode = incomeIntent.getStringExtra("authCode");
					String refundTransactionId = incomeIntent.getStringExtra("transactionId");
					long refundAmount = incomeIntent.getLongExtra("amount", -1);
					showMessage("Возврат платежа RRN=" + refundRRN + " authCode=" + refundAuthCode + " сумма (в копейках)=" + refundAmount);
					QuaralixLogger.writeLogMessage("cardsoftpayactivity refund RRN=" + refundRRN + " authCode=" + refundAuthCode + " amount=" + refundAmount);
					// Without an amount the worker is not called; the error answer goes back and
					// the activity finishes.
					if (refundAmount == -1L) {
						processError(PaymentActivityErrors.AMOUNT_IS_NULL_ERROR.ordinal());
						break;
					}
					if (selectedMerchantId == -1) {
						// Without a merchant the overload is picked in this order: transaction id
						// if present, else RRN and amount when the auth code is null or empty,
						// else RRN, amount and auth code. With a merchant the transaction id is
						// not used.
						if (refundTransactionId != null) {
							partnerBankWorker.refund(refundRRN, refundTransactionId, refundAmount);
						} else if ((refundAuthCode == null) || (refundAuthCode.equals("")) || (refundAuthCode.isEmpty())) {
							partnerBankWorker.refund(refundRRN, refundAmount);
						} else {
							partnerBankWorker.refund(refundRRN, refundAmount, refundAuthCode);
						}
					} else {
						if ((refundAuthCode == null) || (refundAuthCode.equals(""))) {
						    partnerBankWorker.refund(refundRRN, refundAmount, selectedMerchantId);
						} else {
							partnerBankWorker.refund(refundRRN, refundAuthCode, refundAmount, selectedMerchantId);
						}
					}
					break;

				case ShortReport:
					QuaralixLogger.writeLogMessage("cardsoftpayactivity ShortReport ");
					showMessage("Короткий отчет по транзакциям");
					// Blocks this thread until the merchant ids are read from the database.
					fillMerchantList();
					// With no stored merchant ids the worker is not contacted; a successful
					// operType 807 answer with zero sales and zero total is sent back at once.
					if (merchandIdsForReport.size() == 0) {
						QuaralixLogger.writeLogMessage(String.format("cardsoftpay activity merchandIdsForReport.size() == 0 "));
						TransactionAnswer transactionAnswer = new TransactionAnswer();
						transactionAnswer.setOperType(807);
						transactionAnswer.setCode(0);
						transactionAnswer.setMessage("Успешно");
						transactionAnswer.setText("Нет платежей за отчетный период");
						transactionAnswer.setSalesCount(0);
						transactionAnswer.setTotalAmount(0L);
						sendResultAndFinish(transactionAnswer);
					} else {
						// The first id starts the chain that processResult continues; with a
						// chosen merchant the queue is reduced to that id alone, so the chain ends
						// after one answer.
						if (selectedMerchantId == -1) {
							partnerBankWorker.doShortReport(merchandIdsForReport.get(0));
						} else {
							merchandIdsForReport.clear();
							merchandIdsForReport.add(selectedMerchantId);
							partnerBankWorker.doShortReport(selectedMerchantId);
						}
					}
					break;

				case DetailReport:
					QuaralixLogger.writeLogMessage("cardsoftpayactivity DetailReport ");
					showMessage("Детальный отчет по транзакциям");
					if (selectedMerchantId == -1) {
						partnerBankWorker.doDetailReport(1);
					} else {
						partnerBankWorker.doDetailReport(selectedMerchantId);
					}
					break;

				case PrintReceipt:
					String voucherNoPrint = incomeIntent.getStringExtra("voucherNo");
					if (voucherNoPrint == null) {
						if (selectedMerchantId == -1) partnerBankWorker.printLastReceipt(); else partnerBankWorker.printLastReceipt(selectedMerchantId);
					} else {
						if (selectedMerchantId == -1) partnerBankWorker.printReceiptCopy(voucherNoPrint); else partnerBankWorker.printReceiptCopy(voucherNoPrint, selectedMerchantId);
					}
					break;

				// Only the PosDroid worker has these operations; the other back ends answer WRONG_API_ERROR.
				case CancelLastTransaction:
					if (posDroidWorker != null) posDroidWorker.doCancelLastTransaction(); else processError(PaymentActivityErrors.WRONG_API_ERROR.ordinal());
					break;

				case CheckConnection:
					if (posDroidWorker != null) posDroidWorker.doCheckConnectionTransaction(); else processError(PaymentActivityErrors.WRONG_API_ERROR.ordinal());
					break;

				case CloseDay:
					if (posDroidWorker != null) posDroidWorker.doCloseDayTransaction(); else processError(PaymentActivityErrors.WRONG_API_ERROR.ordinal());
					break;

				case FinalizeTransaction:
					QuaralixLogger.writeLogMessage("cardsoftpayactivity DetailReport ");
					showMessage("Подтверждение платежной транзакции");
					if (selectedMerchantId == -1) {
						partnerBankWorker.doFinalizeTransaction(1);
					} else {
						partnerBankWorker.doFinalizeTransaction(selectedMerchantId);
					}
					break;
			}
		}

		// After 120 seconds, if no result has been sent, a TIMEOUT_ERROR answer is sent from this
		// thread. sendResultAndFinish interrupts the sleep, which only logs and ends the thread.
		timeoutThread = new Thread(new Runnable() {
			public void run() {
				try {
					QuaralixLogger.writeLogMessage("Запускаем принудительное ожидание таймаута 120 секунд");
					Thread.sleep(120000L);
					QuaralixLogger.writeLogMessage("таймаут 120 секунд сработал");
					if (!resultSent) processError(PaymentActivityErrors.TIMEOUT_ERROR.ordinal());
				} catch (InterruptedException e) {
					QuaralixLogger.writeLogMessage("InterruptedException 120 секундного таймаута");
				} catch (Exception e) {
					QuaralixLogger.writeLogMessage("Ошибка при обработке таймаута");
				}
			}
		});
		timeoutThread.start();
	}

	/**
	 * Reads the merchant ids on a worker thread and appends them to merchandIdsForReport without
	 * clearing it first, while the caller polls every 500 ms until the query ends.
	 */
	private void fillMerchantList() {
		// A one-element array so the anonymous Runnable can write the flag that the loop below
		// reads.
		final boolean [] queryIsDone = new boolean[1];

		Thread getMerchantListThread = new Thread(new Runnable() {
			public void run() {
				try {
					QuaralixLogger.writeLogMessage("Запускаем запрос заполнения номеров мерчантов из БД");
					List<Integer> merchantIdsFromBD = App.getInstance().getDatabase().merchantUsingDAO().getAll();
					if (merchantIdsFromBD.size() > 0) {
						for (int i = 0; i < merchantIdsFromBD.size(); i++)
							merchandIdsForReport.add(merchantIdsFromBD.get(i));
					}
					queryIsDone[0] = true;
				} catch (Exception ex) {
					QuaralixLogger.writeLogMessage("Ошибка при обработке запроса заполнения номеров мерчантов из БД");
					// The flag is set on failure too, so the polling loop always ends; the list
					// then keeps whatever was added before the error.
					queryIsDone[0] = true;
				}
			}
		});
		getMerchantListThread.start();

		// Block until the database query thread has filled the list
		while (queryIsDone[0] == false) {
			QuaralixLogger.writeLogMessage("Запрос заполнения номеров мерчантов из БД, спим полсекундочки");
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Starts the delete and returns at once; failures are only logged.
	 */
	private void clearMerchantList() {
		Thread clearMerchantListThread = new Thread(new Runnable() {
			public void run() {
				try {
					QuaralixLogger.writeLogMessage("Запускаем запрос удаления номеров мерчантов из БД");
					App.getInstance().getDatabase().merchantUsingDAO().deleteAll();
				} catch (Exception ex) {
					QuaralixLogger.writeLogMessage("Ошибка при обработке запроса удаления номеров мерчантов из БД");
				}
			}
		});
		clearMerchantListThread.start();
	}

	/**
	 * Answers from the activity started by the PosDroid worker arrive here and are turned into a
	 * TransactionAnswer by that worker.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		QuaralixLogger.writeLogMessage("onActivityResult resultCode=" + resultCode);
		super.onActivityResult(requestCode, resultCode, data);
		TransactionAnswer transactionAnswer = posDroidWorker.getTransactionResult(requestCode, resultCode, data);
		QuaralixLogger.writeLogMessage(transactionAnswer.toJsonString());
		sendResultAndFinish(transactionAnswer);
	}

	/**
	 * The insert runs on its own thread, so the try around the call in sendResultAndFinish only
	 * covers starting the thread.
	 */
	private void saveTransactionAnswerToDB(TransactionAnswer result) {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				App.getInstance().getDatabase().transactionAnswerDAO().insert(result);
			}
		});
		thread.start();
	}

	private void sendResultAndFinish(TransactionAnswer result) {
		// Set before the interrupt, so a timeout thread that has already woken sees it and does
		// not send a second answer.
		resultSent = true;
		if (timeoutThread != null) {
			timeoutThread.interrupt();
		}
		// The worker is stopped before the answer is shown, stored and sent.
		partnerBankWorker.stop();
		showMessage("Получен результат");
		try {
			showMessageDebug(result.toJsonString());
			QuaralixLogger.writeLogMessage("sendResultAndFinish result=" + result.toJsonString());
		} catch (Exception e) {
			showMessage("Ошибка разбора!!!");
			e.printStackTrace();
		}

		try {
			saveTransactionAnswerToDB(result);
		} catch (Exception e) {
			showMessage("Ошибка работы с БД!!!");
			e.printStackTrace();
		}

		Intent activityIntent = getIntent();
		// The receiver must be in the intent; the answer is sent to it as JSON under "result"
		// together with returnProcess.
		ResultReceiver receiverFromMainPosService = activityIntent.getParcelableExtra("KEY_RECEIVER");
		Bundle bundle = new Bundle();
		bundle.putString("result", result.toJsonString());
		bundle.putString("returnProcess", returnProcess);
		receiverFromMainPosService.send(RESULT_OK, bundle);

		// The task is closed 1.5 seconds after the answer is sent, so the result text stays on
		// screen for that time.
		Thread finishActivityThread = new Thread(new Runnable() {
			public void run() {
				try {
					QuaralixLogger.writeLogMessage("sendResultAndFinish Запускаем ожидание 1.5 сек и завершаем активность");
					Thread.sleep(1500);
					finishAndRemoveTask();
				} catch (Exception ex) {
					QuaralixLogger.writeLogMessage("sendResultAndFinish Ошибка при ожидании завершения активности");
				}
			}
		});
		finishActivityThread.start();
	}

	@Override
	protected void onStop() {
		QuaralixLogger.writeLogMessage("ProcessPaymentactivity onStop", true);
		super.onStop();
	}

	/**
	 * Posts to the UI thread so workers and background threads can call it; null messages are
	 * ignored.
	 */
	@Override
	public void showMessage(final String message) {
		if (message == null) {
			return;
		}

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mMessageView.setText(message);
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		QuaralixLogger.writeLogMessage("CardPaySoftActivity onStart", true);
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		QuaralixLogger.writeLogMessage("CardPaySoftActivity onPostResume", true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		QuaralixLogger.writeLogMessage("CardPaySoftActivity onDestroy", true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		QuaralixLogger.writeLogMessage("CardPaySoftActivity onResume", true);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		QuaralixLogger.writeLogMessage("CardPaySoftActivity onPause", true);
	}

	@Override
	public void onBackPressed() {
		QuaralixLogger.writeLogMessage("CardPaySoftActivity onBackPressed", true);
		openQuitDialog();
	}

	private void openQuitDialog() {
		// The dialog's single button only logs the press and closes the dialog.
		AlertDialog.Builder quitDialog = new AlertDialog.Builder(
				CardPaySoftActivity.this);
		quitDialog.setTitle("Отмена задачи невозможна, необходимо дождаться завершения операции.");

		quitDialog.setPositiveButton("Понятно", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				QuaralixLogger.writeLogMessage("openQuitDialog ok pressed", true);
			}
		});
		quitDialog.show();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		QuaralixLogger.writeLogMessage("ProcessPaymentactivity onRestart", true);
	}

	/**
	 * Like showMessage, but sets the text size to 14 before showing the text; used for the JSON
	 * answer.
	 */
	public void showMessageDebug(final String message) {
		if (message == null) {
			return;
		}

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mMessageView.setTextSize(14);
				mMessageView.setText(message);
			}
		});
	}

	@Override
	public void processError(int errorCode) {
		QuaralixLogger.writeLogMessage(String.format("processError errorCode=%d", errorCode));
		TransactionAnswer transactionAnswer = new TransactionAnswer(errorCode);
		transactionAnswer.setMessage(String.format("Ошибка сервиса PayGate %d", errorCode));
		sendResultAndFinish(transactionAnswer);
	}

	@Override
	public void processResult(TransactionAnswer result) {
		QuaralixLogger.writeLogMessage(String.format("cardsoftpay activity processResult "));
		if (result.getOperType() == 807) {
			QuaralixLogger.writeLogMessage(String.format("cardsoftpay activity found ShortReport answer "));
			OneSale itemSale = new OneSale();
			itemSale.salesCount = result.getSalesCount();
			itemSale.totalAmount = result.getTotalAmount();

			salesByMerchantId.add(itemSale);
			// Removes the merchant whose answer this is, so the queue head becomes the next one to
			// request.
			merchandIdsForReport.removeFirst();
			if (merchandIdsForReport.size() > 0) {
				QuaralixLogger.writeLogMessage("делаем еще запрос по следующему мерчанту");
				partnerBankWorker.doShortReport(merchandIdsForReport.getFirst());
			} else {
				// Totals are rewritten only when more than one answer was collected; they go into
				// the last answer received.
				if (salesByMerchantId.size() > 1) {
					int totalSalesCount = 0;
					int totalAmount = 0;
					for (int i=0; i<salesByMerchantId.size(); i++) {
						totalSalesCount += salesByMerchantId.get(i).salesCount;
						totalAmount += salesByMerchantId.get(i).totalAmount;
					}
					result.setSalesCount(totalSalesCount);
					result.setTotalAmount(totalAmount);
				}
				sendResultAndFinish(result);
			}
		} else {
			sendResultAndFinish(result);
		}
	}

}
