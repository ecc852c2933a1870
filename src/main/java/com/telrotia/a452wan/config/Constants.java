/*
 * Holds the constants the app shares: server request paths, field-name keys, download-list key
 * names and integer event codes. Most paths pick an endpoint by the values of the ct and ac query
 * parameters, and a few use plain /mobile/... routes. Nothing here runs logic. Every field is
 * static and final except BASE_URL, so it is the only value in the class that can change while the
 * app runs. The int event codes are separate from the string constants, and each one has a
 * different value.
 */
package com.telrotia.a452wan.config;

/**
 * Every member is public static, so callers read values through the class name and no instance
 * ever carries state.
 */
public class Constants {

    public static final String WIFI = "wifi";

    /**
     * Uses a path-only route with no ct/ac query, unlike most endpoints below, so it names its
     * target entirely in the path segments.
     */
    public static final String ACTIVATION = "/mobile/activation/index";  //激活返利

    /**
     * This is the only non-final field, so any code can reassign it at run time and later readers
     * see the new host. It is not a compile-time constant, so it is read when used instead of
     * being copied into callers. It is neither volatile nor guarded, so a write on one thread has
     * no visibility guarantee on another without outside ordering.
     */
    public static String BASE_URL = "https://www.gamecenter.example";

    /**
     * This is a static final boolean set from a literal, so javac copies its value into every
     * class that reads it. Changing it therefore needs those classes to be recompiled as well, and
     * code inside an if on it can be dropped at compile time.
     */
    public static final boolean isDebug = false;//编译的升级时此处更改，false为线上，true为测试

    /**
     * The value is only the key text "app_id", not an id. The keys that follow also hold only
     * their key name, not data.
     */
    public static final String APP_ID = "app_id";

    public static final String APP_SECRET = "app_secret";

    public static final String NAME = "name";

    public static final String SHOW_NAME = "show_name";

    public static final String URL = "url";

    public static final String TOKEN = "token";

    public static final String FCM = "fcm";

    /**
     * The value is upper-case "EMAIL", while the other keys are lower-case. String keys match case
     * by case, so "email" would not find it.
     */
    public static final String EMAIL = "EMAIL";

    public static final String ISBINDPHONE = "isbindphone";

    public static final String ISBINDALIPAY = "isbindalipay";

    public static final String UID = "uid";//用户id

    public static final String VERSION = "version";

    public static final String SUMMARY = "summary";

    public static final String PHONE = "phone";

    public static final String SERVER = "server";

    public static final String VIP = "vip";

    public static final String AVATAR = "avatar";

    /**
     * The app-launch request goes to the root path and picks its endpoint through ct=azindex and
     * ac=index. Requests in this style differ only in those two query values.
     */
    public static final String APP_LAUNCH = "/?ct=azindex&ac=index";//启动

    public static final String LOGIN = "/?ct=azlogin&ac=index";//登录接口

    public static final String ONELogin = "/mobile/login/phoneOneClickLogin";//手机一键登录

    public static final String REGISTER = "/?ct=azregister&ac=index";//注册接口

    public static final String GET_CODE = "?ct=azregister&ac=getVcode";//获取验证码

    public static final String GAME_URL = "/?ct=azgame&ac=getLoginGameUrl";//获取游戏真实地址

    public static final String GET_MEMBER_INFO = "/?ct=azmember&ac=getMemberInfo";//获取用户信息

    public static final String INDEX_PIC_LIST = "/?ct=azindex&ac=getFocusPicList";//轮播图

    public static final String INDEX_HOT_LIST_NEW = "/?ct=azindex&ac=getHotRecGameListNew";//热门游戏

    /**
     * This path combines a /mobile/ prefix with a ct/ac query, so it is not the same route as the
     * root-path azmember entries.
     */
    public static final String bindPhonePasswordNoImg = "/mobile/?ct=member&ac=bindPhonePasswordNoImg";

    /**
     * The value is a key name, not a request path, even though it sits among the endpoint
     * constants.
     */
    public static final String lastMessage = "lastMessage";//最新公告，最新消息

    public static final String RECENT_PLAY = "/?ct=azindex&ac=getRecentPlayGameList";//最近玩

    public static final String MESSAGE = "/?ct=azinmail&ac=index";//站内信

    public static final String MINIAPPREG = "/mobile/?ct=user&ac=appReg";//大号账号异端注册

    public static final String CHECKFULLSITE = "/?ct=azinmail&ac=checkFullSite";//检测大号账号重复,以及是否绑定大号账号

    public static final String SENDMOBILECODE = "/mobile/?ct=sendCode&ac=sendMobileCode";//发送找回密码验证码

    public static final String GETUSERREALNAMEANDIDCARD = "/?ct=azmember&ac=getUserRealNameAndIdcard";//获取大号账号是否使用过大号的真实姓名

    public static final String CHECKCODE = "/mobile/?ct=captcha&ac=checkCode";//验证找回密码验证码

    public static final String GETUSERBANNEDLOG = "/mobile/?ct=service&ac=getUserBannedLog";//查询封号日志

    public static final String GETPREVBANNEDACCOUNTINFO = "/mobile/?ct=service&ac=getPrevBannedAccountInfo";//查询大号上次被封

    public static final String DOADDACCOUNT = "/mobile/feedback/doAddAccount";//提交大号信息

    public static final String UPDATEALLSTATUS = "/?ct=azinmail&ac=updateallstatus";//消息全部已读

    public static final String GETGAMEINFO = "/?ct=azgame&ac=getGameInfo";//查询游戏信息

    public static final String GETGAMEFOCUSLIST = "/?ct=azgame&ac=getGameFocusList";//关注游戏列表

    public static final String EDITNICKNAME = "/?ct=azmember&ac=editNickName";//修改昵称

    public static final String GETSUPERLOGIN = "/?ct=azmember&ac=getSuperLogin";//获取大号账号登陆信息(集合）

    public static final String GETMEMBERBASEINFO = "/?ct=azmember&ac=getMemberBaseInfo";//获取用户基本信息

    public static final String AZSUBMITBOX = "/?ct=azSubmitBox&ac=add";//添加爆料

    /**
     * The add, del, index and edit entries for azSubmitBox share one ct and differ only in ac, so
     * only the ac text selects the action.
     */
    public static final String AZSUBMITBOXDE = "/?ct=azSubmitBox&ac=del";//删除爆料

    public static final String AZSUBMITBOXINDEX = "/?ct=azSubmitBox&ac=index";//爆料集合

    public static final String AZSUBMITBOXEDIT = "/?ct=azSubmitBox&ac=edit";//修改爆料

    public static final String GETNEWSPAGELIST = "/?ct=aznews&ac=getNewsPageList";//资讯列表

    public static final String CAPTCHA = "/mobile/?ct=captcha";//生成验证码

    public static final String SVIP = "/?ct=azmember&ac=getVipStatus";//判断S会员

    public static final String GETONLINESERVICECONFIG = "/?ct=azservice&ac=getOnlineServiceConfig";//查询在线客服配置

    public static final String DOWN_GAME = "/mobile/?ct=game&ac=downGame";//获取游戏下载地址

    /**
     * The int codes here and below all have different values, so they can share one switch or one
     * message type without clashing. Their values do not follow declaration order.
     */
    public static final int EVENT_GID = 6;//游戏同步广播

    public static final String ADDUSERFOCUSGAME = "/?ct=azgame&ac=addUserFocusGame";//明日接口绑定

    public static final String CHECKUSERISFOCUSGAME = "/?ct=azgame&ac=checkUserIsFocusGame";//明日提醒查询

    public static final int EVENT_LOGIN = 3;//登录

    public static final int EVENT_LOGOUT = 4;//游戏登出

    public static final int EVENT_QQ_LOGIN_SUCCESS = 5;//qq登陆

    /**
     * The value 1001 lies well outside the 3 to 40 range used by the other event codes, so code
     * that checks a numeric range of events will not match this one.
     */
    public static final int EVENT_PLATFORM_LOGIN_SUCCESS = 1001;//第三方平台登录成功

    public static final int EVENT_SELECT_GIFT = 7;//选择礼包

    public static final int EVENT_SELECT_ACTIVITY = 8;//选择活动

    public static final int EVENT_GAME_DETAI = 9;//选择游戏详情

    public static final int EVENT_SELECT_SHOP = 10;//选择商城

    public static final int EVENT_TASK_COMPLETE = 11;//任务完成

    public static final int EVENT_PTB = 12;//游币

    public static final int EVENT_SELECT_USER = 13;//选择用户

    public static final int EVENT_PLAY = 14;//开始游戏

    public static final int CHANGE_AVATAR = 15;//头像修改

    public static final int CHANGE_PHONE = 16;//修改手机号

    public static final int CHANGE_MODIFY_SCORE_ADDR = 17;//修改地址

    public static final int EVENT_SELECT_MAIN = 18;//主页

    public static final int EVENT_MESSAGE = 19;//消息

    public static final int EVENT_NOMESSAGE = 20;//无消息

    public static final int EVENT_GIFT = 21;//福利领取

    public static final int EVENT_CONCERN = 22;//提醒开服

    public static final int EVENT_EDIT = 23;//修改备注

    public static final int EVENT_JJ = 24;//竞价

    public static final int EVENT_SCORE_CHANGE = 25;//积分变动

    public static final int EVENT_FORCE_LOGOUT = 26;//强制登出

    public static final int EVENT_VIP_MESSAGE_NUM = 32;//s会员弹窗次数

    public static final int EVENT_SELECT_ZIXUN = 39;//选择资讯

    public static final int DOWNLOAD_LIST = 33;//开始下载

    public static final int DOWNLOAD_PRO = 34;//下载进度
    /**
     * DOWNLOAD_COMPLETE (38) is declared between DOWNLOAD_PRO (34) and DOWNLOAD_DONE (35). The
     * download codes do not rise in stage order, so compare them by name and not by size.
     */
    public static final int DOWNLOAD_COMPLETE = 38;//下载完成

    public static final int DOWNLOAD_DONE = 35;//下载前

    public static final int DOWNLOAD_PAUSE = 40;//下载暂停

    public static final int DOWNLOAD_ING = 36;//下载中

    public static final int DOWNLOAD_INSTALL = 37;//安装

    //存放下载列表
    public static final String DOWNLOAD_LIST_SP = "download_list";

    /**
     * These four keys sit beside DOWNLOAD_LIST_SP and each has its own suffix, so the all, hot,
     * recent and new lists are kept under separate names.
     */
    public static final String DOWNLOAD_LIST_SP_ALL = "download_list_all";

    public static final String DOWNLOAD_LIST_SP_HOT = "download_list_hot";

    public static final String DOWNLOAD_LIST_SP_RECENT = "download_list_recent";

    public static final String DOWNLOAD_LIST_SP_NEW = "download_list_new";

    public static final String FEEDBACK = "/?ct=azservice&ac=feedback";//获取建议

    public static final String GETSHOPRULE = "/?ct=azshop&ac=getShopRule";//规则

    public static final String GETBANNERLIST = "/?ct=azshop&ac=getBannerList";//商城轮播图

    public static final String GETGOODSINFO = "/?ct=azshop&ac=getGoodsInfo";//获取商品信息

    public static final String BUYVIRTUALGOODS = "/?ct=azshop&ac=buyVirtualGoods";//购买虚拟物品

    public static final String BUYREALGOODS = "/?ct=azshop&ac=buyRealGoods";//购买实物

    public static final String GETINTEGRALGOODSMOBILELIST = "/mobile/?ct=shop&ac=getIntegralGoodsTypeList";//获取游币类型

    public static final String GETINTEGRALGOODSTYPELIST = "/?ct=azshop&ac=getIntegralGoodsTypeList";//获取游币商品类型

    public static final String GETINTEGRALLOG = "/?ct=azshop&ac=getIntegralLog";//游币记录

    public static final String MYINTEGRALGOODSLIST = "/?ct=azmember&ac=myIntegralGoodsList";//兑换记录

    public static final String BUYTICKET = "/?ct=azshop&ac=buyTicket";//购买抽奖券

    public static final String MYACTIVITYTICKETLIST = "/?ct=azmember&ac=myActivityTicketList";//我的抽奖券记录

    public static final String GETWALLETDETAILLIST = "/?ct=azmember&ac=getWalletDetailList";//交易记录

    public static final String GETWALLETLIST = "/?ct=azmember&ac=getWalletList";//游币游戏币余额

    public static final String GETACTIVITYGOODSLIST = "/?ct=azshop&ac=getActivityGoodsList";//九宫格商品列表

    public static final String GETVIRTUALGOODSLIST = "/?ct=azshop&ac=getVirtualGoodsList";//获取虚拟专区

    public static final String GETREALGOODSLIST = "/?ct=azshop&ac=getRealGoodsList";//获取实物专区

    public static final String GETINTEGRALGOODSLIST = "/?ct=azshop&ac=getIntegralGoodsList";//游币商品列表


    /**
     * The three auction entries share ct=azauction and differ only in ac: index, getInfo and
     * auctionGoods.
     */
    public static final String JJLIST = "/?ct=azauction&ac=index";//竞价

    public static final String JJGETINFO = "/?ct=azauction&ac=getInfo";//获取竞价详情

    public static final String AUCTIONGOODS = "/?ct=azauction&ac=auctionGoods";//出价

    /**
     * The value 30 is declared far from the other event codes but belongs to the same numbering
     * and matches no other code.
     */
    public static final int EVENT_PAY_CANCEL = 30;//支付取消

    public static final String LY = "/mobile/feedback/add";//添加留言

    public static final String GETPAYMENTINFO = "/?ct=azpay&ac=getPaymentInfo";//获取游戏的支付方式

    public static final String GETCUSTOMERSERVICE = "/?ct=azgame&ac=getCustomerService";//获取客服信息

    public static final String GETINMAILINFO = "/?ct=azinmail&ac=getinmailinfo";//查看站内信详情

    public static final String UPLOADBASE64IMG = "/?ct=azossuploadfile&ac=uploadBase64Img";//上传图片

    public static final String EDITUSERICON = "/?ct=azmember&ac=editUserIcon";//修改头像

    public static final String getMsg = "/mobile/?ct=index&ac=getMsg";//站内信配置

    public static final String getSVipMsg = "/mobile/?ct=index&ac=getSVipMsg";//s会员站内信配置

    public static final String doAddPay = "/mobile/feedback/doAddPay";//派豆充值

    public static final String MOBILEEDITPASSWDSENDCODE = "/?ct=azservice&ac=mobileEditPasswdSendCode";//发送短信

    public static final String MOBILEEDITPASSWD = "/?ct=azservice&ac=mobileEditPasswd";//修改密码

    /**
     * This holds the same text as BINDPHONESENDCODE. Both are compile-time string constants and
     * are interned, so equals and == both report them as equal, and either name reaches the same
     * path.
     */
    public static final String bindPhoneSendCode = "/?ct=azmember&ac=bindPhoneSendCode";//发送短信

    public static final String BINDPHONESENDCODE = "/?ct=azmember&ac=bindPhoneSendCode";//发送短信

    public static final String BINDPHONE = "/?ct=azmember&ac=bindPhone";//绑定手机

    public static final String BINDID = "/?ct=azmember&ac=bindId";//绑定身份证

    public static final String bindEmailSendCode = "/mobile/?ct=sendCode&ac=bindEmailSendCode";//绑定邮箱验证码

    public static final String bindEmail = "/mobile/?ct=user&ac=bindEmail";//绑定邮箱

    public static final String isBindEmail = "isBindEmail";//邮箱绑定状态

    public static final String BINDALIPAYSENDCOD = "/?ct=azmember&ac=bindAlipaySendCode";//绑定支付宝验证码

    public static final String BINDALIPAY = "/?ct=azmember&ac=bindAlipay";//绑定支付

    public static final String EDITBINDPHONEOLDSENDCODE = "/?ct=azmember&ac=editBindPhoneOldSendCode";//发送短信，修改绑定手机

    public static final String EDITBINDPHONENEWSENDCODE = "/?ct=azmember&ac=editBindPhoneNewSendCode";//发送短信,修改绑定手机新手机

    public static final String EDITBINDPHONE = "/?ct=azmember&ac=editBindPhone";//确认修改手机

    public static final String EDITBINDALIPAY = "/?ct=azmember&ac=editBindAlipay";//提交修改支付宝

    public static final String GETMONEY = "/?ct=azmember&ac=getMoney";//获取游币余额

    public static final String WITHDRAW = "/?ct=azmember&ac=withdraw";//提币申请

    public static final String GETPAYORDERLIST = "/?ct=azmember&ac=getPayOrderList";//获取VIP充值订单层

    public static final String OPERAORDER = "/?ct=azmember&ac=operaOrder";//设置已读

    public static final String GETGAMEALL = "/?ct=azservice&ac=getGameAll";//申请游币，查询所有已玩游戏

    /**
     * Like GET_CODE, this value begins with "?" and not "/", so it joins differently to a base URL
     * than the "/"-prefixed paths.
     */
    public static final String GETGAMEALLBYUID = "?ct=azmember&ac=getGameAllByUid";//按用户查询已玩游戏

    public static final String EXCHANGE = "/?ct=azmember&ac=exchange";//申请游币提交

    public static final String WITHDRAWTOCOIN = "/?ct=azmember&ac=withdrawToCoin";//兑换为游币

    public static final String WITHDRAWTOCANCEL = "/?ct=azmember&ac=withdrawToCancel";//撤销申请

    public static final String RECEIVELB = "/?ct=azlb&ac=receiveLb";//领取礼包

    public static final String GETLBLIST = "/?ct=azlb&ac=getLbList";//获取礼包列表

    public static final String GETMYCOINLIST = "/?ct=azmember&ac=getMyCoinList";//获取我的游币申请列表

    public static final String GETMYCOININFO = "/?ct=azmember&ac=getMyCoinInfo";//获取我的游币申请详情

    /**
     * The ac value matches GET_MEMBER_INFO, but the ct here is azshop and not azmember, so the two
     * constants name different requests.
     */
    public static final String GETMEMBERINFO = "/?ct=azshop&ac=getMemberInfo";//获取用户信息

    public static final String SUDOKUACTIVITY = "/?ct=azshop&ac=sudokuActivity";//九宫格抽奖

    public static final String ADDUSERFOCUSNEWS = "/?ct=aznews&ac=addUserFocusNews";//用户收藏资讯

    public static final String GETJIUGEUSERACTIVITYLOG = "/?ct=azshop&ac=getJiuGeUserActivityLog";//获取九歌活动信息

    public static final String GETJIUGEACTIVITYDETAIL = "/?ct=azshop&ac=getjiuGeActivityDetail";//获取九歌活动信息

    public static final String GETNEWMESSAGEPAGELIST = "/?ct=azmessage&ac=getNewMessagePageList";//获取新的反馈问题

    public static final String GETRECOMMENDGAMELIST = "/?ct=azgame&ac=getRecommendGameList";//获取推荐游戏

    public static final String SETLOGIN = "/?ct=azmember&ac=setLogin";

    public static final String SIGN = "/?ct=azmember&ac=singed";//签到

    public static final String GETINTEGRATIONTASK = "/?ct=azshop&ac=getIntegrationTask";//游币任务

    public static final String RECEIVEFIRSTRECHARGEINTEGRAL = "/?ct=azshop&ac=receiveFirstRechargeIntegral";//首充福利领取

    public static final String RECEIVEREGINTEGRAL = "/?ct=azshop&ac=receiveRegIntegral";//注册福利领取

    public static final String RECEIVEREALINTEGRAL = "/?ct=azshop&ac=receiveRealIntegral";//实名福利领取

    public static final String RECEIVEAPPINTEGRAL = "/?ct=azshop&ac=receiveAppIntegral";//每日签到领取

    public static final String RECEIVEMOBILEINTEGRAL = "/?ct=azshop&ac=receiveMobileIntegral";//绑定手机福利领取

    public static final String GETUSERFOCUSNEWSLIST = "/?ct=aznews&ac=getUserFocusNewsList";//用户收藏资讯列表

    public static final String PAYMENT_LIST = "/?ct=azpay&ac=getPaymentList";//获取支付方式

    public static final String GETUSERBINDALIPAYINFO = "/?ct=azmember&ac=getUserBindAlipayInfo";//获取绑定支付账号

    /**
     * The ct here is "shop" with no "az" prefix, so it differs from the azshop paths above even
     * though the name suggests the same group.
     */
    public static final String EXCHANGEGOODS = "/?ct=shop&ac=exchangeGoods";//实物兑换

    /**
     * The address entries share ct=azaddress and use ac values index, add and edit to list, create
     * or change an address.
     */
    public static final String ADDRESS = "/?ct=azaddress&ac=index";//收货地址

    public static final String ADDA = "/?ct=azaddress&ac=add";//添加地址

    public static final String EDITADDA = "/?ct=azaddress&ac=edit";//修改地址

    /**
     * The ac value is mixed-case "receiveCDKCards" and is sent exactly as written, so any
     * comparison against it must keep that case.
     */
    public static final String RECEIVECDKCARDS = "/?ct=azmember&ac=receiveCDKCards";//领取CDK卡码

}
