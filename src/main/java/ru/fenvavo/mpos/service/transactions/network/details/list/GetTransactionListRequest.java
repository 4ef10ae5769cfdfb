/*
 * Builds the GetOperations request, which asks for one page of operations with optional filters.
 * The constructor fills the authorization and position-and-time collectors from the DTO, copies
 * limit and offset, and then passes the general filter data and the encrypted card filter to
 * fillFilterData. That method asks checkFilterData and checkCardFilterData whether either input
 * holds anything, and leaves Filters null if neither does. Otherwise each collect helper turns one
 * group of values into its filter object or null. The results go, together with the
 * DynamicDataHolder, into one TransactionFiltersModel.
 */
package ru.fenvavo.mpos.service.transactions.network.details.list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.commons.utils.EmptyUtils;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.EncryptedCardFilterDataForList;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionFilterData;
import ru.fenvavo.mpos.service.network.api_5.common.request.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.GetOperationsUserType;
import ru.fenvavo.mpos.service.network.request.collectors.PositionAndTimeRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.TransactionFilterAmountsDto;
import ru.fenvavo.mpos.service.network.request.collectors.TransactionFilterCardDataModel;
import ru.fenvavo.mpos.service.network.request.collectors.TransactionFilterDatesDto;
import ru.fenvavo.mpos.service.network.request.collectors.TransactionFilterIdsDto;
import ru.fenvavo.mpos.service.network.request.collectors.TransactionFiltersModel;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.network.utils.TimeDataProvider;
import ru.fenvavo.mpos.service.transactions.dto.GetTransactionsListForOperationsDto;

@JsonPath(value = "json/GetOperations")
public class GetTransactionListRequest extends BaseRequest {

    /**
     * This stays null when no filter criterion is present, so under Gson's default null handling
     * Filters is then left out of the JSON.
     */
    @Expose
    @SerializedName("Filters")
    private TransactionFiltersModel filtersModel;

    @Expose
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @Expose
    private PositionAndTimeRequestDataCollector positionAndTimeRequestDataCollector;

    @Expose
    @SerializedName("Limit")
    private int limit;

    @Expose
    @SerializedName("Offset")
    private int offset;

    public GetTransactionListRequest(GetTransactionsListForOperationsDto dto, DynamicDataHolder dataHolder) {
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(
                dto.getLogin(),
                dto.getSession()
        );

        positionAndTimeRequestDataCollector = new PositionAndTimeRequestDataCollector(
                dto.getTransactionPhoneTime(),
                null,
                null,
                TimeDataProvider.getGmtOffset()
        );

        final TransactionFilterData transactionFilterData = dto.getFilterData();
        limit = dto.getLimit();
        offset = dto.getOffset();
        // The encrypted card filter comes from its own DTO getter, separate from the filter data,
        // and either input alone is enough to produce a Filters object.
        fillFilterData(transactionFilterData, dto.getOperationCardFilterData(), dataHolder);
    }

    private void fillFilterData(final TransactionFilterData transactionFilterData,
                                final EncryptedCardFilterDataForList encryptedCardFilterDataForList,
                                final DynamicDataHolder dataHolder) {
        // The build is skipped only when both checks fail. For example, null filter data with a
        // non-empty encrypted track still builds Filters, and every non-card part is then null.
        if(!checkFilterData(transactionFilterData) && !checkCardFilterData(encryptedCardFilterDataForList)) {
            return;
        }

        // Each part is null-guarded separately because transactionFilterData may be null when only
        // the encrypted card filter started this build. The expiry date is read from the filter
        // data's own card filter, not from the encrypted one.
        filtersModel = new TransactionFiltersModel(
                collectFiltersCardData(encryptedCardFilterDataForList),
                transactionFilterData != null ? collectAmountFilterData(transactionFilterData) : null,
                transactionFilterData != null ? collectDateFilterData(transactionFilterData) : null,
                transactionFilterData != null ? collectIdsFilterData(transactionFilterData) : null,
                transactionFilterData != null ? convertGetOperationsUserType(transactionFilterData.getUserType()) : null,
                transactionFilterData != null ? transactionFilterData.getOperationTypes() : null,
                transactionFilterData != null && transactionFilterData.getCardFilterData() != null
                        ? transactionFilterData.getCardFilterData().getExpDate()
                        : null,
                dataHolder
        );
    }

    /**
     * Maps the dynamic-data enum onto the request-collector enum of the same name. A null input,
     * or any constant other than ALL or CURRENT, gives null.
     */
    private GetOperationsUserType convertGetOperationsUserType(final ru.fenvavo.mpos.service.data.dynamic.objects.GetOperationsUserType userType) {
        if(userType == null) {
            return null;
        }

        switch (userType) {
            case ALL:
                return GetOperationsUserType.ALL;
            case CURRENT:
                return GetOperationsUserType.CURRENT;
            default:
                return null;
        }
    }

    private TransactionFilterAmountsDto collectAmountFilterData(final TransactionFilterData transactionFilterData) {
        // If EmptyUtils.isEmpty holds for the two bounds, no amount filter is sent. Otherwise the
        // bounds are passed min first, the reverse of the order they are checked in.
        if(EmptyUtils.isEmpty(transactionFilterData.getAmountMax(),
                transactionFilterData.getAmountMin())) {
            return null;
        }

        return new TransactionFilterAmountsDto(
                transactionFilterData.getAmountMin(),
                transactionFilterData.getAmountMax()
        );
    }

    private TransactionFilterDatesDto collectDateFilterData(final TransactionFilterData transactionFilterData) {
        // This uses the same pattern for dates: null when EmptyUtils.isEmpty holds for the pair,
        // otherwise dateMin and dateMax in that order.
        if(EmptyUtils.isEmpty(transactionFilterData.getDateMin(),
                transactionFilterData.getDateMax())) {
            return null;
        }

        return new TransactionFilterDatesDto(
                transactionFilterData.getDateMin(),
                transactionFilterData.getDateMax()
        );
    }

    private TransactionFilterIdsDto collectIdsFilterData(final TransactionFilterData transactionFilterData) {
        if(EmptyUtils.isEmpty(transactionFilterData.getOperDay(),
                transactionFilterData.getRrn(),
                transactionFilterData.getTransNum())) {
            return null;
        }

        // The constructor order differs from the emptiness check: rrn first, then operational day,
        // then transaction number.
        return new TransactionFilterIdsDto(
                transactionFilterData.getRrn(),
                transactionFilterData.getOperDay(),
                transactionFilterData.getTransNum()
        );
    }

    private TransactionFilterCardDataModel collectFiltersCardData(final EncryptedCardFilterDataForList encryptedCardFilterDataForList) {
        // The explicit null check comes first because the emptiness test below calls getters on
        // this object.
        if(encryptedCardFilterDataForList == null) {
            return null;
        }

        // These five fields are the same five that checkCardFilterData tests, so the two methods
        // agree on when card data counts as present.
        if(EmptyUtils.isEmpty(encryptedCardFilterDataForList.getKsn(),
                encryptedCardFilterDataForList.getSerialNumber(),
                encryptedCardFilterDataForList.getEncryptedTlv(),
                encryptedCardFilterDataForList.getEncryptedTrack(),
                encryptedCardFilterDataForList.getReaderType())) {
            return null;
        }

        // Model argument order is serial number, reader type, encrypted track, encrypted TLV, then
        // KSN, which differs from the order of the check above.
        return new TransactionFilterCardDataModel(
                encryptedCardFilterDataForList.getSerialNumber(),
                encryptedCardFilterDataForList.getReaderType(),
                encryptedCardFilterDataForList.getEncryptedTrack(),
                encryptedCardFilterDataForList.getEncryptedTlv(),
                encryptedCardFilterDataForList.getKsn()
        );
    }

    /**
     * Reports whether the general filter holds any criterion, and returns false for null.
     */
    private boolean checkFilterData(final TransactionFilterData transactionFilterData) {
        if(transactionFilterData == null) {
            return false;
        }

        // A non-empty operation type list is enough on its own; for example, one type with every
        // other field unset still builds Filters. An empty list falls through to the value checks.
        if(transactionFilterData.getOperationTypes() != null && transactionFilterData.getOperationTypes().size() > 0) {
            return true;
        }

        // User type is not among the checked values, so a filter whose only setting is a user type
        // does not build a Filters object. In that case its user type is never sent.
        return !EmptyUtils.isEmpty(
                transactionFilterData.getRrn(),
                transactionFilterData.getAmountMin(),
                transactionFilterData.getAmountMax(),
                transactionFilterData.getDateMin(),
                transactionFilterData.getDateMax(),
                transactionFilterData.getCardFilterData(),
                transactionFilterData.getTransNum(),
                transactionFilterData.getOperDay()
        );
    }

    /**
     * Same role for the encrypted card filter: null gives false, and otherwise the result depends
     * on EmptyUtils.isEmpty over the five card fields.
     */
    private boolean checkCardFilterData(final EncryptedCardFilterDataForList encryptedCardFilterDataForList) {
        if(encryptedCardFilterDataForList == null) {
            return false;
        }

        return !EmptyUtils.isEmpty(
                encryptedCardFilterDataForList.getKsn(),
                encryptedCardFilterDataForList.getReaderType(),
                encryptedCardFilterDataForList.getSerialNumber(),
                encryptedCardFilterDataForList.getEncryptedTlv(),
                encryptedCardFilterDataForList.getEncryptedTrack()
        );
    }
}
