/*
 * Fetches a PIN form from the server. It turns the external parameters into an EnterPinDto, posts
 * it as an EnterPinFormRequest, and lets EnterPinFormRequestCallbackReceiver complete the Single.
 */
package ru.fenvavo.mpos.service.hardware.pin;

import io.reactivex.Single;

import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;

public class ExternalPinFormProviderImpl implements ExternalPinFormProvider {

    @Override
    public Single<GetPinFormResultData> provide(final ExternalEnterPinFormData externalEnterPinFormData) {
        // Single.create defers the work, so nothing is sent until subscription, and each
        // subscription sends its own request.
        return Single.create(emitter -> {
                    final EnterPinDto enterPinDto = new EnterPinDto.Builder()
                            .transactionAmount(externalEnterPinFormData.getTransactionAmount())
                            .currencyCode(externalEnterPinFormData.getCurrencyCode())
                            .pinLengths(externalEnterPinFormData.getPinLengths())
                            .timeout(externalEnterPinFormData.getTimeout())
                            .build();

                    // The emitter goes to the receiver, which signals the Single; this lambda
                    // returns without emitting anything.
                    RetrofitNetworkManager.getInstance().executePostRequest(
                            new EnterPinFormRequest(enterPinDto),
                            EnterPinFormResponse.class,
                            new EnterPinFormRequestCallbackReceiver(emitter)
                    );
                }
        );
    }
}
