/*
 * Holds the server addresses and the relative endpoint paths that OrderService and UserService put
 * into their @POST annotations. Most entries are paths under index/, client/ or a business prefix
 * and carry no leading slash; IP, IMG_IP, POST_URL and two full URLs are absolute. Every field is
 * a static final String built only from literals and other constants, which is what lets
 * annotations reference them. Turning any of them into a runtime value would stop those interfaces
 * from compiling.
 */
package com.elrolix.customer.requestutil;

public class HttpURL {

    public static final String IP = "http://api.installment.example";//正式服

    public static final String IMG_IP ="http://images.service.example";//图片ip

    /**
     * Joined to IP with slashes on both sides, so POST_URL ends in a slash. If POST_URL serves as
     * a Retrofit base URL, a relative path such as LOGIN resolves to IP followed by
     * /api/client/login. Without the trailing slash the api segment would be replaced.
     */
    private static final String SERVER = "/api/";
    public static final String POST_URL = IP + SERVER;
    public static final String SMS_SEND = "index/sms_send";//获取验证码
    public static final String IDCARD = "index/idcard";//识别身份证
    public static final String VEHICLE = "index/vehicle";//识别行驶证
    public static final String BANKLIST = "index/GetBankList";//银行列表
    /**
     * A full URL rather than a path, so it does not depend on IP or POST_URL.
     */
    public static final String APP_VERSION_DETECTION_URL = "http://app.versioncheck.example/getappversion";//版本检查
    public static final String LOGIN = "client/login";//登录
    public static final String HOME_INDEX = "client/index";//首页
    public static final String ORDERDETAIL = "client/order_view";//订单详情
    public static final String ADDRESSLIST = "client/user_address_list";//地址列表
    public static final String ADDRESSDETAIL = "client/user_address_info";//地址详情
    public static final String ADDADDRESS = "client/add_user_address";//添加地址
    public static final String CHECK_SMS_CODE = "index/check_sms_code";//效验短信验证码
    public static final String CHANGE_PASSWORD = "client/change_login_passwd";//修改登录密码
    public static final String PERSON_INFORMATION = "client/self_information";//个人信息
    public static final String REALNAME = "client/real_name";//实名认证
    public static final String BIND_PUBLIC = "Business/binding_bank_card";//客户绑卡
    public static final String HUANKUAN = "client/reimbursement";//客户还款
    /**
     * Same path as HUANKUAN, so both names reach one endpoint, which UserService reads into two
     * different response types.
     */
    public static final String REIMBURSEMENT = "client/reimbursement";//客户还款试算
    public static final String DELETEADDRESS = "client/delete_user_address";//删除地址
    public static final String EDITADDRESS = "client/update_user_address";//修改地址
    /**
     * Same string as ORDERDETAIL, so OrderService.orderDetail and UserService.OrderDetail post to
     * one endpoint.
     */
    public static final String ORDER_DETAIL = "client/order_view";//订单详情
    public static final String BillLIST = "client/my_order_list";//账单列表
    public static final String BillDETAIL = "client/my_order_detail_list";//账单详情
    /**
     * Spelled out instead of built from IP, so changing IP leaves this unchanged. It ends at id=
     * so the activity id is appended directly.
     */
    public static final String HUODONG_DETAILS_WEB = "http://api.installment.example/api/activity/DetailV2?id=";//活动详情


    public static final String COMPANY_TYPE = "Business/enterprise_authentication";//企业类型
    public static final String COMPANY_IDENTIFY = "Business/enterprise_authentication_register";//企业认证
    public static final String MERCHANT_REAL_NAME = "Business/real_name";//商户账户实名认证
    public static final String STAFF_REAL_NAME = "Business/staff_real_name";//员工实名认证

    public static final String CREATE_ORDER = "business/create_order";//创建订单
    public static final String CALCULATE_ORDER = "client/Installment_calculate" ;// 计算月供
    public static final String ORDERLIST = "client/my_formal_order_list";//我的订单列表
    public static final String CALCULATEPLAN = "client/Installment_plan";//客户分期计划
    public static final String CHOOSEADDRESS = "client/add_address";//选择地址
    public static final String HUAN = "client/repayment";//客户还款

    public static final String GET_CONTRACT = "client/contract_list";//获取微信签约列表
    public static final String CONTRACTSTATE = "client/is_sign";// 查询用户是否签约微信
    public static final String SIGNCONTRACT = "client/sign_contract";//用户微信签约申请接口
    public static final String GET_PAYINFO = "client/ready_pay_order" ;// 准备支付订单
    public static final String android_apk = "index/android_apk";//更新版本
    public static final String GET_PAYLIST="client/payment_list ";//支付方式获取
    /**
     * Uses the client/ prefix, while BIND_PUBLIC points at a separate Business/ path.
     */
    public static final String BINDBANK ="client/binding_bank_card";//绑定银行卡

}
