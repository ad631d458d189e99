/*
 * Declares form-encoded POST requests, one per method, whose paths come from HttpURL constants.
 * Every method takes one string and sends it as the single form field named data, so callers must
 * pack all parameters into that string first. Each reply comes back as an RxJava Observable of a
 * model type, and with Retrofit's RxJava 2 adapter the request only runs once that Observable is
 * subscribed.
 */
package com.elrolix.customer.requestutil;

import com.elrolix.customer.models.AliPayResult;
import com.elrolix.customer.models.CalculateResult;
import com.elrolix.customer.models.CommonResult;
import com.elrolix.customer.models.ContractResult;
import com.elrolix.customer.models.ContractStateInfo;
import com.elrolix.customer.models.HomeOrderResult;
import com.elrolix.customer.models.OrderDetailResult;
import com.elrolix.customer.models.PayinfoResult;
import com.elrolix.customer.models.SignContractResult;
import com.elrolix.customer.models.UpApp;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OrderService {

    /**
     * A null data argument is left out of the form body instead of being sent empty.
     */
    @FormUrlEncoded
    @POST(HttpURL.HOME_INDEX)
    Observable<HomeOrderResult> homeInfo(@Field("data") String data);

    @FormUrlEncoded
    @POST(HttpURL.ORDER_DETAIL)
    Observable<OrderDetailResult> orderDetail(@Field("data") String data);

    @FormUrlEncoded
    @POST(HttpURL.android_apk)
    Observable<UpApp> android_apk(@Field("data") String data);

    @FormUrlEncoded
    @POST(HttpURL.CREATE_ORDER)
    Observable<CommonResult> createOrder(@Field("data") String data);


    @FormUrlEncoded
    @POST(HttpURL.CALCULATE_ORDER)
    Observable<CalculateResult> calculateOrder(@Field("data") String data);

    /**
     * Read as the generic CommonResult, unlike calculateOrder, which parses into CalculateResult.
     */
    @FormUrlEncoded
    @POST(HttpURL.CALCULATEPLAN)
    Observable<CommonResult> calculatePlan(@Field("data") String data);

    @FormUrlEncoded
    @POST(HttpURL.GET_CONTRACT)
    Observable<ContractResult> getContractResult(@Field("data") String data);

    @FormUrlEncoded
    @POST(HttpURL.CONTRACTSTATE)
    Observable<ContractStateInfo> ContractState (@Field("data") String data);

    @FormUrlEncoded
    @POST(HttpURL.SIGNCONTRACT)
    Observable<SignContractResult> SignContract(@Field("data") String data);

    @FormUrlEncoded
    @POST(HttpURL.GET_PAYINFO)
    Observable<AliPayResult> getPayinfo(@Field("data") String data);

    @FormUrlEncoded
    @POST(HttpURL.GET_PAYLIST)
    Observable<PayinfoResult> getPayList(@Field("data") String data);
}
