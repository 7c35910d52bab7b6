/*
 * Holds the parameters a request to the server can carry, and static helpers that read the
 * server's JSON replies. Public string constants name the keys. Private fields with getter and
 * setter pairs hold the values, almost all as String. Nothing in the class links a key to its
 * field, so the caller must pair them when it builds a request, and every setter only stores its
 * argument. Each static helper parses a raw reply with org.json, reading the top-level
 * "returnCode", "returnMsg" or "data" members. A JSONException is printed and replaced by a
 * fallback of -1, "", false or true, depending on the method.
 */
package com.example.culturals.server;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One mutable bean per request: a caller fills the fields it needs and leaves the rest null, or 0
 * for the int and long fields. The class itself has no constructor logic and no validation.
 */
public class MyBaseRequst {
    /**
     * Key names as the server expects them, not field values. Several constants share one string:
     * LOGID and ID are both "id", AREAID and AID are both "aid", UMENG_CHANNEL and UMENGCHANNEL
     * are both "umengChannel", and SORTID and SID are both "sid". Editing one of a pair does not
     * change its twin.
     */
    public static final String USERNAME = "userName";
    public static final String VERCODE = "vercode";
    /**
     * The constant is named PERNUMBER but its key is "phone". It is a different key from MOBILE
     * ("mobile") and TEL ("tel"), so each maps to its own field.
     */
    public static final String PERNUMBER = "phone";
    public static final String CONTENT = "content";
    public static final String NAME = "name";
    public static final String AGE = "age";
    public static final String MOBILE = "mobile";
    public static final String REGION = "region";
    public static final String AREA = "area";
    public static final String SEX = "sex";
    public static final String NICKNAME = "nickname";
    public static final String SCORE = "score";
    public static final String CODE = "code";
    public static final String MSID = "msid";
    public static final String TIME = "time";
    public static final String TEL = "tel";
    public static final String CID = "cid";
    public static final String AID = "aid";
    public static final String UID = "uid";
    public static final String KEY = "key";
    public static final String ACTION = "action";
    public static final String LOGID = "id";
    public static final String ID = "id";
    public static final String NUMLIST = "numlist";
    public static final String DEBUG = "debug";
    /**
     * OLDUSERPASS and USERPASS match the olduserPass and userPass fields. The newpass and oldpass
     * fields further down have no key constant here.
     */
    public static final String OLDUSERPASS = "olduserPass";

    public static final String USERPASS = "userPass";
    public static final String VIDEOURL = "videoUrl";
    public static final String VIDEOTIME = "videoTime";
    public static final String VIDEODESC = "videoDesc";
    public static final String AREAID = "aid";
    public static final String RECID = "recid";
    public static final String MARKID = "markid";
    public static final String RESID = "resid";
    public static final String REUID = "reuid";
    public static final String BUID = "buid";
    public static final String SQID = "sqid";
    public static final String ORDERTYPE = "orderType";
    public static final String LEVELID = "levelid";
    public static final String ACCESSTOKEN = "accesstoken";
    /**
     * LEVEL_ID ("level_id") and LEVELID ("levelid") are distinct keys, and each matches its own
     * field: level_id and levelid.
     */
    public static final String LEVEL_ID = "level_id";
    public static final String PAGE = "page";
    public static final String ORDERSTATUS = "orderStatus";
    public static final String NPAGE = "npage";
    public static final String OID = "oid";
    public static final String PAYTYPE = "payType";
    public static final String PID = "pid";
    public static final String REGISTRATIONID = "registrationid";
    public static final String UMENG_CHANNEL = "umengChannel";
    public static final String UMENGCHANNEL = "umengChannel";
    public static final String IDENTIFICATION = "identification";
    public static final String IDLIST = "idlist";
    /**
     * The constant is spelled INVATCODE but its key is "invitcode", which matches the invitcode
     * field.
     */
    public static final String INVATCODE = "invitcode";
    public static final String OPENID = "openid";
    public static final String DESC = "desc";
    public static final String ADDRESS = "address";
    public static final String SORTID = "sid";
    public static final String COINSAMOUNT = "coinsamount";
    public static final String MONEY = "money";
    public static final String INTEGRAL = "integral";
    public static final String BINDING_ID = "binding_id";
    public static final String BANK_ID = "bank_id";
    public static final String BANK_NUMBER = "bank_number";
    public static final String CARDHOLDER = "cardholder";
    public static final String IDCARD = "idcard";
    public static final String TOKEN = "token";
    public static final String PHONETYPE = "phonetype";
    public static final String AUDIOURL = "audioUrl";
    public static final String CASEID = "caseID";
    public static final String TYPE = "type";
    public static final String FROMCITY = "fromcity";
    public static final String MAC = "mac";
    public static final String REACHCITY = "reachcity";
    public static final String TRIPTIME = "tripTime";
    public static final String GOODSLIST = "goodslist";
    public static final String GUID = "guid";
    public static final String DONOR = "donor";
    public static final String FILEURL = "fileUrl";
    public static final String GIFTSID = "giftsid";
    public static final String GIFTID = "giftid";
    public static final String DEALPASSWORD = "dealpassword";
    public static final String AMOUNT = "amount";
    public static final String TEAMSLOGAN = "teamSlogan";
    public static final String TEAMCOVE = "teamCove";
    public static final String TEAMID = "teamID";
    public static final String DANCELIST = "danceList";
    public static final String DISSERTATION = "dissertation";
    public static final String COINTYPE = "cointype";
    public static final String FILE = "file";
    public static final String DESCCARD = "descCard";
    public static final String SITE = "site";
    public static final String SOURCECATEGORY = "sourcecategory";
    public static final String AVATAR = "avatar";
    public static final String CARDIMG = "cardImg";
    public static final String CATEGORY = "category";
    public static final String CITY = "city";
    public static final String CONSIGNEE = "consignee";
    public static final String COVER = "cover";
    public static final String DANCEAGE = "danceage";
    public static final String DATA_TOTAL = "data_total";
    public static final String DESCRIBE = "describe";
    /**
     * These two keys are private, so only this class can read them. The lastid and province fields
     * are plain values with no link in the code to these constants.
     */
    private static final String LASTID = "last_source_id";
    private static final String PROVINCE = "province";
    public static final String SEARCHKEY = "searchkey";
    public static final String SID = "sid";
    public static final String SIMAGES = "sImages";
    public static final String SPECIALTY = "specialty";
    public static final String SUBTYPE = "subtype";
    public static final String TEAMCOVER = "teamCover";
    public static final String TEAMDESC = "teamDesc";
    public static final String TEAMNAME = "teamName";
    public static final String TEAMRENSHU = "teamRenshu";
    public static final String TITLE = "title";
    public static final String UPDATEIDENTIFICATION = "updateIdentification";
    public static final String UPDATEREGISTRATIONID = "updateRegistrationid";
    public static final String USERIDENTITYID = "userIdentityID";
    public static final String USERIMG = "userImg";
    public static final String USERLABELID = "userLabelID";
    public static final String VID = "vid";
    public static final String VTYPE = "vtype";

    /**
     * The only field typed as java.io.File. It is separate from the String field named file and
     * from the FILE key.
     */
    private File update;
    private String path;

    private String area;
    private String title;
    private String pid;
    private String sortid;
    private String cid;
    /**
     * Like most fields here, type is free text. No method in this class checks its value against a
     * set of allowed types.
     */
    private String type;
    private String score;
    private String content;
    private String page;
    private String pernumber;
    private String numlist;
    /**
     * id and logid are two independent fields, yet their keys ID and LOGID are both "id". A
     * request that sets both must choose which one to send.
     */
    private String id;
    private String npage;
    private String logid;
    private String action;
    private String avatar;
    private String key;
    private String vtype;
    private String address;
    private String age;
    private String areaid;
    private String caseid;
    private String danceList;
    private String desc;
    private String describe;
    private String fromcity;
    private String goodslist;
    private String money;
    private String name;
    private String nickname;
    private String oid;
    private String olduserPass;
    private String payType;
    private String phonetype;
    private String reachcity;
    private String recid;
    private String resid;
    private String sex;
    private String teamCove;
    private String teamID;
    private String teamSlogan;
    private String triptime;
    private String uid;
    private String videoDesc;
    private String videoTime;
    private String videoUrl;
    private String specialty;
    private String step;
//    手机唯一标识号码
    //唯一设备号
private String bind_device_id;
    private String playTime;

    /**
     * The category field is declared after its accessors, which Java allows. It stays null until
     * setCategory is called.
     */
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    private String category;
    private String province;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getPhonetype() {
        return phonetype;
    }

    public void setPhonetype(String phonetype) {
        this.phonetype = phonetype;
    }

    public String getBind_device_id() {
        return bind_device_id;
    }

    public void setBind_device_id(String bind_device_id) {
        this.bind_device_id = bind_device_id;
    }

    public String getUserLabelID() {
        return userLabelID;
    }

    public void setUserLabelID(String userLabelID) {
        this.userLabelID = userLabelID;
    }

    private String userLabelID;  //用户标签ID

    public int getUserIdentityID() {
        return userIdentityID;
    }

    public void setUserIdentityID(int userIdentityID) {
        this.userIdentityID = userIdentityID;
    }

    /**
     * Unlike the other id fields, this one is an int, so an unset value reads as 0 and cannot be
     * told apart from a real 0. Its key is USERIDENTITYID.
     */
    private  int userIdentityID;

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    private String userImg;





/**
 * Holds the value for the CARDIMG key. It has no link to the cardId, card_number or bank fields.
 */
private String cardImg;
   //支付ID
    private String order_sn;

    public String getCodenum() {
        return codenum;
    }

    public void setCodenum(String codenum) {
        this.codenum = codenum;
    }

    /**
     * codenum, cardId, memberId and card_number have no key constant in this class. Code that
     * sends them supplies its own key strings.
     */
    private String codenum;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    private String cardId;
    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    private String memberId;
    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    private String  card_number;
    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }
    //等级id
    public String getLevel_id() {
        return level_id;
    }

    public void setLevel_id(String level_id) {
        this.level_id = level_id;
    }

    private String level_id;
    //购买的方式
    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    private String pay_type;
    //价格
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    private String price;
    //合计
    public String getTotal_num() {
        return total_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    private String  total_num;
    public String getNpage() {
        return npage;
    }

    public void setNpage(String npage) {
        this.npage = npage;
    }

    public String getVtype() {
        return vtype;
    }

    public void setVtype(String vtype) {
        this.vtype = vtype;
    }


    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    /**
     * The two durations are longs, and unset reads as 0. audioTime is not paired by the code to
     * audioPath, nor audioTime1 to audioPath1; the names only suggest it.
     */
    private  long  audioTime;
    private  long  audioTime1;


    public long getAudioTime() {
        return audioTime;
    }

    public void setAudioTime(long audioTime) {
        this.audioTime = audioTime;
    }

    public long getAudioTime1() {
        return audioTime1;
    }

    public void setAudioTime1(long audioTime1) {
        this.audioTime1 = audioTime1;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getAudioPath1() {
        return audioPath1;
    }

    public void setAudioPath1(String audioPath1) {
        this.audioPath1 = audioPath1;
    }

    /**
     * These local path fields are distinct from the audioUrl and fileUrl fields, which have their
     * own keys.
     */
    private  String  audioPath1;
    private  String  audioPath;
    private  String  imgPath;

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    /**
     * lastid is a plain value. Its private key LASTID is "last_source_id", which differs from the
     * field name.
     */
    private String lastid;

    public String getLastid() {
        return lastid;
    }

    public void setLastid(String lastid) {
        this.lastid = lastid;
    }

    public String getDebug() {
        return debug;
    }

    public void setDebug(String debug) {
        this.debug = debug;
    }

    private String debug;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getGiftid() {
        return giftid;
    }

    public void setGiftid(String giftid) {
        this.giftid = giftid;
    }

    private String giftid;

    public String getAccesstoken() {
        return accesstoken;
    }

    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    /**
     * accesstoken and token are two independent fields with the separate keys ACCESSTOKEN and
     * TOKEN.
     */
    private String accesstoken;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private String token;

    public String getDissertation() {
        return dissertation;
    }

    public void setDissertation(String dissertation) {
        this.dissertation = dissertation;
    }

    private String dissertation;

    public String getCointype() {
        return cointype;
    }

    public void setCointype(String cointype) {
        this.cointype = cointype;
    }

    private String  cointype ;

    public String getDescCard() {
        return descCard;
    }

    public void setDescCard(String descCard) {
        this.descCard = descCard;
    }

    private String descCard;

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getSourcecategory() {
        return sourcecategory;
    }

    public void setSourcecategory(String sourcecategory) {
        this.sourcecategory = sourcecategory;
    }

    /**
     * sourcecategory and site are declared after their accessors. Both stay null until set.
     */
    private String sourcecategory;
    private String site;

    public String getBankid() {
        return bankid;
    }

    public void setBankid(String bankid) {
        this.bankid = bankid;
    }

    /**
     * bankid matches the BANK_ID key "bank_id" in meaning only. The code never converts between
     * the two spellings.
     */
    private String bankid;

    public String getBank_number() {
        return bank_number;
    }

    public void setBank_number(String bank_number) {
        this.bank_number = bank_number;
    }

    private String bank_number;


    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    private String idcard;

    public String getCardholder() {
        return cardholder;
    }

    public void setCardholder(String cardholder) {
        this.cardholder = cardholder;
    }

    private String cardholder;
    public String getBindingid() {
        return bindingid;
    }

    public void setBindingid(String bindingid) {
        this.bindingid = bindingid;
    }

    /**
     * Likewise, bindingid corresponds to BINDING_ID ("binding_id") only by name.
     */
    private String bindingid;

    public String getCoinsamount() {
        return coinsamount;
    }

    public void setCoinsamount(String coinsamount) {
        this.coinsamount = coinsamount;
    }

    private String coinsamount;

    public String getDealpassword() {
        return dealpassword;
    }

    public void setDealpassword(String dealpassword) {
        this.dealpassword = dealpassword;
    }

    /**
     * Stored as given, with no hashing or masking in this class. It is returned unchanged by
     * getDealpassword.
     */
    private String dealpassword;

    public String getGiftsid() {
        return giftsid;
    }

    public void setGiftsid(String giftsid) {
        this.giftsid = giftsid;
    }

    private String giftsid;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * amount, money and coinsamount are three unrelated strings. Nothing here converts or checks
     * them as numbers.
     */
    private String amount;

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public String getDonor() {
        return donor;
    }

    public void setDonor(String donor) {
        this.donor = donor;
    }

    private String donor;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    private String mac;

    public String getMsid() {
        return msid;
    }

    public void setMsid(String msid) {
        this.msid = msid;
    }

    private String msid;

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    private String subtype;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    private String fileUrl;
    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    /**
     * aid and areaid are separate fields, but AID and AREAID are both the key "aid". Only one
     * value can go under that key in a single request.
     */
    private String aid;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    private String cover;

    public String getRecid() {
        return recid;
    }

    public void setRecid(String recid) {
        this.recid = recid;
    }

    public String getResid() {
        return resid;
    }

    public void setResid(String resid) {
        this.resid = resid;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getsImages() {
        return sImages;
    }

    public void setsImages(String sImages) {
        this.sImages = sImages;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    //键图
    private String sImages;
    //音频
    private String audioUrl;
    /**
     * updateRegistrationid and registrationid are independent, each with its own key
     * (UPDATEREGISTRATIONID and REGISTRATIONID).
     */
    private String updateRegistrationid;

    public String getRegistrationid() {
        return registrationid;
    }

    public void setRegistrationid(String registrationid) {
        this.registrationid = registrationid;
    }

    public String getUpdateRegistrationid() {
        return updateRegistrationid;
    }

    public void setUpdateRegistrationid(String updateRegistrationid) {
        this.updateRegistrationid = updateRegistrationid;
    }

    public String getUpdateIdentification() {
        return updateIdentification;
    }

    public void setUpdateIdentification(String updateIdentification) {
        this.updateIdentification = updateIdentification;
    }

    private String updateIdentification;
    private String registrationid;
    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getVideoDesc() {
        return videoDesc;
    }

    public void setVideoDesc(String videoDesc) {
        this.videoDesc = videoDesc;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    private String reuid;//用户id   被设置用户

    public String getReuid() {
        return reuid;
    }

    public void setReuid(String reuid) {
        this.reuid = reuid;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    private String vid;
    //轨迹   列表id
    private String markid;

    public String getMarkid() {
        return markid;
    }

    public void setMarkid(String markid) {
        this.markid = markid;
    }

    private String buid;//小区id
    private String sqid;//市区id

    public String getBuid() {
        return buid;
    }

    public void setBuid(String buid) {
        this.buid = buid;
    }

    public String getSqid() {
        return sqid;
    }

    public void setSqid(String sqid) {
        this.sqid = sqid;
    }

    /**
     * levelid and level_id are separate fields with separate keys. Check which one a given request
     * expects before setting it.
     */
    private String levelid;

    public String getLevelid() {
        return levelid;
    }

    public void setLevelid(String levelid) {
        this.levelid = levelid;
    }

    /**
     * newpass and oldpass are separate from olduserPass and userPass. Nothing copies a value
     * between the two pairs.
     */
    private String newpass;
    private String oldpass;

    public String getNewpass() {
        return newpass;
    }

    public void setNewpass(String newpass) {
        this.newpass = newpass;
    }

    public String getOldpass() {
        return oldpass;
    }

    public void setOldpass(String oldpass) {
        this.oldpass = oldpass;
    }

    private String mobile;
    private String consignee;//收货人
    private String integral;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    private String guid;

    public String getTeamSlogan() {
        return teamSlogan;
    }

    public void setTeamSlogan(String teamSlogan) {
        this.teamSlogan = teamSlogan;
    }

    public String getTeamCove() {
        return teamCove;
    }

    public void setTeamCove(String teamCove) {
        this.teamCove = teamCove;
    }

    public String getTeamID() {
        return teamID;
    }

    public void setTeamID(String teamID) {
        this.teamID = teamID;
    }

    public String getDanceList() {
        return danceList;
    }

    public void setDanceList(String danceList) {
        this.danceList = danceList;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * sid and sortid are separate fields, yet SID and SORTID are both the key "sid".
     */
    private String sid;

    public String getIdlist() {
        return idlist;
    }

    public void setIdlist(String idlist) {
        this.idlist = idlist;
    }

    private String idlist;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTeamRenshu() {
        return teamRenshu;
    }

    public void setTeamRenshu(String teamRenshu) {
        this.teamRenshu = teamRenshu;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }


    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamDesc() {
        return teamDesc;
    }

    public void setTeamDesc(String teamDesc) {
        this.teamDesc = teamDesc;
    }

    public String getTeamCover() {
        return teamCover;
    }

    public void setTeamCover(String teamCover) {
        this.teamCover = teamCover;
    }

    /**
     * teamCover and teamCove are two distinct fields with two distinct keys, TEAMCOVER
     * ("teamCover") and TEAMCOVE ("teamCove").
     */
    private String teamName;
    private String tel;
    private String teamRenshu;
    private String region;
    private String teamDesc;
    private String teamCover;

    public String getDanceage() {
        return danceage;
    }

    public void setDanceage(String danceage) {
        this.danceage = danceage;
    }

    private String danceage;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    private String city;

    public String getCardImg() {
        return cardImg;
    }

    public void setCardImg(String cardImg) {
        this.cardImg = cardImg;
    }

    public String getSearchkey() {
        return searchkey;
    }

    public void setSearchkey(String searchkey) {
        this.searchkey = searchkey;
    }

    private String searchkey;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    /**
     * A string, unlike the File field update. Its key is FILE ("file").
     */
    private String file;  //文件

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    private String openid;

    public String getInvitcode() {
        return invitcode;
    }

    public void setInvitcode(String invitcode) {
        this.invitcode = invitcode;
    }

    private String invitcode;

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    private String identification;

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    private String orderType;

    public String getUmengChannel() {
        return umengChannel;
    }

    public void setUmengChannel(String umengChannel) {
        this.umengChannel = umengChannel;
    }

    /**
     * Its key value is held under both UMENG_CHANNEL and UMENGCHANNEL, which are identical
     * strings.
     */
    private String umengChannel;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the stored File reference, or null if setUpdate was never called.
     */
    public File getUpdate() {
        return update;
    }

    public void setUpdate(File update) {
        this.update = update;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPernumber() {
        return pernumber;
    }

    public void setPernumber(String pernumber) {
        this.pernumber = pernumber;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * The field is spelled verCode while its key VERCODE is the lowercase "vercode". The key
     * string, not the field name, is what goes on the wire.
     */
    public String getVerCode() {
        return verCode;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }

    public String getOlduserPass() {
        return olduserPass;
    }

    public void setOlduserPass(String olduserPass) {
        this.olduserPass = olduserPass;
    }

    public String getUserPass() {
        return userPass;
    }

    public void setUserPass(String userPass) {
        this.userPass = userPass;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    /**
     * The accessor carries a doubled "s". Its key ORDERSTATUS is "orderStatus" without it.
     */
    public String getOrderStatuss() {
        return orderStatuss;
    }

    public void setOrderStatuss(String orderStatuss) {
        this.orderStatuss = orderStatuss;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    private String userName;
    private String verCode;
    private String userPass;
    private String orderStatuss;


    public String getNumlist() {
        return numlist;
    }

    public void setNumlist(String numlist) {
        this.numlist = numlist;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogid() {
        return logid;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCaseid() {
        return caseid;
    }

    public void setCaseid(String caseid) {
        this.caseid = caseid;
    }

    public String getFromcity() {
        return fromcity;
    }

    public void setFromcity(String fromcity) {
        this.fromcity = fromcity;
    }

    public String getReachcity() {
        return reachcity;
    }

    public void setReachcity(String reachcity) {
        this.reachcity = reachcity;
    }

    /**
     * The field is lowercase triptime while its key TRIPTIME is "tripTime".
     */
    public String getTriptime() {
        return triptime;
    }

    public void setTriptime(String triptime) {
        this.triptime = triptime;
    }

    public String getGoodslist() {
        return goodslist;
    }

    public void setGoodslist(String goodslist) {
        this.goodslist = goodslist;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getSortid() {
        return sortid;
    }

    public void setSortid(String sortid) {
        this.sortid = sortid;
    }

    /**
     * data_total is a plain string field. Its key DATA_TOTAL has the same spelling.
     */
    private String data_total;

    public String getData_total() {
        return data_total;
    }

    public void setData_total(String data_total) {
        this.data_total = data_total;
    }




    /**
     * 返回codes
     *
     * @param data
     * @return
     */
    public static int getReturnCode(String data) {

        // Starts as null, so a parse failure leaves it null and drives the -1 fallback below.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(
                    data);
        } catch (JSONException e1) {
            // The exception is only printed, never rethrown, so callers cannot tell a parse error
            // from a real -1 code except by that value.
            e1.printStackTrace();
        }
        // optInt returns 0 when "returnCode" is missing or not numeric. So {"returnCode":200}
        // gives 200, {} gives 0, and unparseable text such as "abc" gives -1.
        return jsonObject == null ? -1 : jsonObject.optInt("returnCode");
    }
    /**
     * Reports whether the reply has a "data" object containing "userType". The value itself is
     * never inspected.
     */
    public static boolean getReturnhavaUserType(String data) {

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // optJSONObject gives null when "data" is missing or is not an object, such as an array.
        // That null short-circuits the next lookup.
        JSONObject o1 = jsonObject == null ? null : jsonObject.optJSONObject("data");
        String code = null;
        try {
            // getString throws when "userType" is absent. That throw is caught, so code stays
            // null.
            code = o1 == null ? null : o1.getString("userType");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // For example, {"data":{"userType":"1"}} returns true, while {"data":{}}, {"data":[]} and
        // unparseable text all return false.
        if(code==null){
            return false;
        }else {
            return true;
        }
    }
    /**
     * 返回报错消息
     *
     * @param data
     * @return
     */
    public static String getReturnMessage(String data) {

        // As in getReturnCode, a failed parse leaves this null.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(
                    data);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // The fallback is the empty string, both on a parse failure and when "returnMsg" is
        // absent. A caller cannot tell the two cases apart.
        return jsonObject == null ? "" : jsonObject.optString("returnMsg");
    }

    /**
     * Counts the elements of a top-level "data" array. Starting at -1 keeps a failure distinct
     * from an empty list.
     */
    public static int getReturnTypeData(String data) {
        int length = -1;
        try {
            JSONObject json = new JSONObject(data);
            JSONArray json2 = json.getJSONArray("data");
            // For example, {"data":[1,2,3]} gives 3 and {"data":[]} gives 0. If "data" is an
            // object or missing, getJSONArray throws, and the result stays -1.
            length = json2.length();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return length;
    }



    /**
     * Reads "data" as an object and "sourceList" inside it as an array. If either is missing or of
     * the wrong type, the result is -1.
     */
    public static int getHomeReturnTypeData(String data) {
        int length = -1;
        try {
            JSONObject json = new JSONObject(data);
            JSONObject json1 = json.getJSONObject("data");
            JSONArray json2 = json1.getJSONArray("sourceList");
            // When the list is empty, the method counts the keys of the whole "data" object
            // instead. That count is at least 1, because "sourceList" is itself a key.
            if (json2.length()==0){
                // For example, {"data":{"sourceList":[],"banner":[]}} gives 2.
                // {"data":{"sourceList":[a,b,c]}} takes the else branch and gives 3.
                length = json1.length();
            }else {
                length = json2.length();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return length;
    }
    /**
     * Same pattern as getReturnTypeData, one level down. It returns the length of data.ranklist,
     * or -1 if "data" is not an object or "ranklist" is not an array.
     */
    public static int getGiftReturnTypeData(String data) {
        int length = -1;
        try {
            JSONObject json = new JSONObject(data);
            JSONObject json1 = json.getJSONObject("data");
            JSONArray json2 = json1.getJSONArray("ranklist");
            length = json2.length();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return length;
    }

    /**
     * Reads one member of the "data" object as text. The key name is passed in as type.
     */
    public static String getReturnData(String data, String type) {
        String string = "";
        try {
            JSONObject json = new JSONObject(data);
            JSONObject json1 = json.getJSONObject("data");
            // optString gives "" for an absent key and turns non-string values into text. With
            // {"data":{"url":"x","n":5}}, "url" gives "x", "n" gives "5", and "missing" gives "".
            string = json1.optString(type);
        } catch (JSONException e) {
            // Reached when the reply is unparseable or "data" is not an object. The result then
            // stays "".
            e.printStackTrace();
        }
        return string;
    }
    /**
     * Despite its name, this returns true whenever data.startpageInfo is not a JSON object. That
     * covers a missing "data", a missing key, an array value and a parse failure.
     */
    public static boolean getReturnSplashIsArray(String data) {
        JSONObject o1 = null;
        try {
            JSONObject json = new JSONObject(data);
            JSONObject data1 = json.optJSONObject("data");
            // optJSONObject never throws here. Only the JSONObject constructor above can reach the
            // catch.
            o1 = data1 == null ? null : data1.optJSONObject("startpageInfo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // For example, {"data":{"startpageInfo":{}}} gives false, and
        // {"data":{"startpageInfo":[]}} gives true.
        return o1 == null;
    }
    /**
     * Returns true unless the top-level "data" member is a JSON object. An array, a string, a
     * missing member or unparseable text all yield true.
     */
    public static boolean getReturnIsArray(String data) {
        JSONObject o1 = null;
        try {
            JSONObject json = new JSONObject(data);
            o1 = json.optJSONObject("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // For example, {"data":[]} gives true and {"data":{}} gives false.
        return o1 == null;
    }


    /**
     * These five static getters return the matching constants unchanged. Callers get the same
     * value by reading USERNAME, VERCODE, PERNUMBER, CONTENT or SCORE directly.
     */
    public static String getUSERNAME() {
        return USERNAME;
    }

    public static String getVERCODE() {
        return VERCODE;
    }


    public static String getPERNUMBER() {
        return PERNUMBER;
    }

    public static String getCONTENT() {
        return CONTENT;
    }

    public static String getSCORE() {
        return SCORE;
    }
}
