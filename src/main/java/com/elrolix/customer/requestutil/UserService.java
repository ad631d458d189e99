/*
 * Declares form-encoded POST requests for the index/ and client/ paths in HttpURL, each method
 * bound to one path. Each method sends its whole payload as the one form field data and returns an
 * RxJava Observable of the parsed model. Several methods share a response type such as
 * CommonResult, and a few share a path. HuanKuan and reimbursement both post to HUANKUAN, and
 * OrderDetail reaches the same path as OrderService.orderDetail. Because the path is fixed in the
 * annotation, callers choose the endpoint only by choosing the method.
 */
package com.elrolix.customer.requestutil;

import com.elrolix.customer.models.AddressListResult;
import com.elrolix.customer.models.BankInfo;
import com.elrolix.customer.models.BillDetailResult;
import com.elrolix.customer.models.BillResult;
import com.elrolix.customer.models.CommonResult;
import com.elrolix.customer.models.HuanKuanBean;
import com.elrolix.customer.models.IdCardModel;
import com.elrolix.customer.models.MailAdressitem;
import com.elrolix.customer.models.OrderDetailInfo;
import com.elrolix.customer.models.OrderResult;
import com.elrolix.customer.models.PersonInfo;
import com.elrolix.customer.models.UserInfo;
import com.elrolix.customer.models.VehicleModel;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserService {

    @FormUrlEncoded
    @POST(HttpURL.SMS_SEND)
    Observable<CommonResult> sendsms(@Field("data") String data);

    @FormUrlEncoded
    @POST(HttpURL.IDCARD)
    Observable<IdCardModel> recognitionIdcard(@Field("data") String data);

    @FormUrlEncoded
    @POST(HttpURL.VEHICLE)
    Observable<VehicleModel> recognitionVehicle(@Field("data") String data);

    @FormUrlEncoded
    @POST(HttpURL.BANKLIST)
    Observable<BankInfo> bankList(@Field("data") String data);

    @FormUrlEncoded
    @POST(HttpURL.LOGIN)
    Observable<UserInfo> userLogin(@Field("data") String data);

    @FormUrlEncoded
    @POST(HttpURL.CHECK_SMS_CODE)
    Observable<CommonResult> checkSms(@Field("data") String data);


    @FormUrlEncoded
    @POST(HttpURL.CHANGE_PASSWORD)
    Observable<CommonResult> changePassword(@Field("data") String data);

    @FormUrlEncoded
    @POST(HttpURL.PERSON_INFORMATION)
    Observable<PersonInfo> personInformation(@Field("data") String data);

    @FormUrlEncoded
    @POST(HttpURL.REALNAME)
    Observable<CommonResult> realName(@Field("data") String data);


    /**
     * Posts to the same path as reimbursement below, but reads the reply as HuanKuanBean rather
     * than BillResult.
     */
    @FormUrlEncoded
    @POST(HttpURL.HUANKUAN)
    Observable<HuanKuanBean> HuanKuan(@Field("data") String data);

    @FormUrlEncoded
    @POST(HttpURL.ADDRESSLIST)
    Observable<AddressListResult> AddressList(@Field("data") String data);


    @FormUrlEncoded
    @POST(HttpURL.DELETEADDRESS)
    Observable<CommonResult> DeleteAddress(@Field("data") String data);

    @FormUrlEncoded
    @POST(HttpURL.ADDRESSDETAIL)
    Observable<MailAdressitem> AddressDetail(@Field("data") String data);

    @FormUrlEncoded
    @POST(HttpURL.ADDADDRESS)
    Observable<CommonResult> AddAddress(@Field("data") String data);

    /**
     * BillList and reimbursement both parse into BillResult, though their paths differ.
     */
    @FormUrlEncoded
    @POST(HttpURL.BillLIST)
    Observable<BillResult> BillList(@Field("data") String data);

    @FormUrlEncoded
    @POST(HttpURL.BillDETAIL)
    Observable<BillDetailResult> BillDetail(@Field("data") String data);

    @FormUrlEncoded
    @POST(HttpURL.EDITADDRESS)
    Observable<CommonResult> EditAddress(@Field("data") String data);

    @FormUrlEncoded
    @POST(HttpURL.ORDERDETAIL)
    Observable<OrderDetailInfo> OrderDetail(@Field("data") String data);

    @FormUrlEncoded
    @POST(HttpURL.ORDERLIST)
    Observable<OrderResult> OrderList(@Field("data") String data);


    /**
     * The path is client/add_address, separate from the client/add_user_address endpoint behind
     * AddAddress.
     */
    @FormUrlEncoded
    @POST(HttpURL.CHOOSEADDRESS)
    Observable<CommonResult> ChooseAddress(@Field("data") String data);


    /**
     * Posts to client/repayment, a different path from the one HuanKuan and reimbursement use.
     */
    @FormUrlEncoded
    @POST(HttpURL.HUAN)
    Observable<CommonResult> huan(@Field("data") String data);

    @FormUrlEncoded
    @POST(HttpURL.HUANKUAN)
    Observable<BillResult> reimbursement(@Field("data") String data);

    /**
     * Goes to the client/ bank-card path, not the Business/ one held in BIND_PUBLIC.
     */
    @FormUrlEncoded
    @POST(HttpURL.BINDBANK)
    Observable<CommonResult> bindBank(@Field("data") String data);


}
