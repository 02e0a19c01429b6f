/*
 * Wraps each server endpoint the app calls in a static method, which copies its arguments into a
 * parameter map under the keys the server expects, hands path and map to BaseHttpUtils, and
 * returns the result. Three request shapes are used: requestObject decodes one response into a
 * given class, requestArray decodes a list of a given element class, and requestString returns the
 * body as a string, with an optional second map of File parts for uploads. Where a response nests
 * its payload inside an object, a nested Recv class mirrors that wrapper and the method returns
 * only the inner field. Apart from reads of the current User, DateUtils, Build and SystemUtils,
 * the methods keep no state, and none catch exceptions, so every failure from BaseHttpUtils
 * reaches the caller.
 */
package com.zenlalio.tomMovie.infrastructure.utils;

import android.os.Build;

import com.solravia.android.system.SystemUtils;
import com.zenlalio.tomMovie.domain.entity.Comment;
import com.zenlalio.tomMovie.domain.entity.Coupon;
import com.zenlalio.tomMovie.domain.entity.FAQ;
import com.zenlalio.tomMovie.domain.entity.Favorite;
import com.zenlalio.tomMovie.domain.entity.Faxian;
import com.zenlalio.tomMovie.domain.entity.Generalize;
import com.zenlalio.tomMovie.domain.entity.GeneralizeTask;
import com.zenlalio.tomMovie.domain.entity.Gifts;
import com.zenlalio.tomMovie.domain.entity.Golds;
import com.zenlalio.tomMovie.domain.entity.Guest;
import com.zenlalio.tomMovie.domain.entity.HotSubject;
import com.zenlalio.tomMovie.domain.entity.Live;
import com.zenlalio.tomMovie.domain.entity.LiveAdvertisement;
import com.zenlalio.tomMovie.domain.entity.Message;
import com.zenlalio.tomMovie.domain.entity.MovieDetails;
import com.zenlalio.tomMovie.domain.entity.MovieSearch;
import com.zenlalio.tomMovie.domain.entity.MovieWithTags;
import com.zenlalio.tomMovie.domain.entity.MyFeedBack;
import com.zenlalio.tomMovie.domain.entity.Notice;
import com.zenlalio.tomMovie.domain.entity.Nvyou;
import com.zenlalio.tomMovie.domain.entity.NvyouInfo;
import com.zenlalio.tomMovie.domain.entity.NvyouMore;
import com.zenlalio.tomMovie.domain.entity.PlayHistory;
import com.zenlalio.tomMovie.domain.entity.Rank;
import com.zenlalio.tomMovie.domain.entity.Room;
import com.zenlalio.tomMovie.domain.entity.ShouyeBanner;
import com.zenlalio.tomMovie.domain.entity.ShouyeCategories;
import com.zenlalio.tomMovie.domain.entity.ShouyeMovieCategories;
import com.zenlalio.tomMovie.domain.entity.ShouyeSubject;
import com.zenlalio.tomMovie.domain.entity.SplashAD;
import com.zenlalio.tomMovie.domain.entity.Subject;
import com.zenlalio.tomMovie.domain.entity.SubjectDetail;
import com.zenlalio.tomMovie.domain.entity.Tag;
import com.zenlalio.tomMovie.domain.entity.TypeCategoryTitle;
import com.zenlalio.tomMovie.domain.entity.UpgradeInfo;
import com.zenlalio.tomMovie.domain.entity.User;
import com.zenlalio.tomMovie.domain.entity.UserCount;
import com.zenlalio.tomMovie.domain.entity.Verifycode;
import com.zenlalio.tomMovie.domain.entity.VipDate;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Has only static members and no fields beyond the two action constants, so calls can be made in
 * any order except where one endpoint needs a value another returns, such as a verification code.
 */
public class TomHttpUtils {
    /**
     * Valid values for the action argument of zanOrCai; the int is sent unchecked, so a caller
     * passing anything other than these two constants reaches the server as given.
     */
    public static final int ACTION_ZAN = 1; // 赞
    public static final int ACTION_CAI = 2; // 踩

    /**
     * The response nests its list under data, so it is decoded into GetNoticeListRecv and only
     * that list is returned; page and type are sent unchanged.
     */
    public static List<Message> getNoticeList(int page, int type) throws Exception {
        HashMap<Object, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("type", type);
        return BaseHttpUtils.requestObject("/notify/index",  map, GetNoticeListRecv.class).data;
    }

    /**
     * First step of registration: the code the user receives for this phone is what register later
     * expects as verifyCode.
     */
    public static Verifycode getVerifyCode(String phone) throws Exception {
            HashMap<Object, Object> map = new HashMap<>();
            map.put("phone", phone);
            return BaseHttpUtils.requestObject("/getVerifyCodeForReg",  map, Verifycode.class);
    }

    /**
     * Passes null as the response class and returns nothing, so a failed registration shows up
     * only as a thrown exception; popularizeCode is put in the map even when null.
     */
    public static void register(String phone, String verifyCode, String password,String popularizeCode) throws Exception {
            HashMap<Object, Object> map = new HashMap<>();
            map.put("phone", phone);
            map.put("verifyCode", verifyCode);
            map.put("password", password);
        map.put("popularizeCode", popularizeCode);
            BaseHttpUtils.requestObject("/register",  map, null);
    }

    /**
     * 普通用户登陆
     * @param phone
     * @param password
     * @return
     * @throws Exception
     */
    public static User login(String phone, String password) throws Exception {
            // Signs in by phone number; regularLogin below sends a username instead to a different
            // endpoint, and both decode into User.
            HashMap<Object, Object> map = new HashMap<>();
            map.put("phone", phone);
            map.put("password", password);
            // The decoded User is returned but not stored here, so keeping the logged-in state is
            // up to the caller.
            return BaseHttpUtils.requestObject("/login",  map, User.class);
    }

    /**
     * 用户名登陆
     * @param username
     * @param password
     * @return
     * @throws Exception
     */
    public static User regularLogin(String username, String password) throws Exception {
            // Same shape as login, differing only in the key username and the endpoint path.
            HashMap<Object, Object> map = new HashMap<>();
            map.put("username", username);
            map.put("password", password);
            return BaseHttpUtils.requestObject("/regularLogin",  map, User.class);
    }

    public static void logout() throws Exception {
            // Sends an empty map rather than null, and the string body it gets back is dropped, so
            // only an exception signals failure.
            BaseHttpUtils.requestString("/logout", new HashMap<Object, Object>());
    }//退出

    /**
     * 用户信息
     * @return
     * @throws Exception
     */
    public static User getMemberInfo() throws Exception {
        // No parameters are sent: the map argument is null, a form this class uses alongside empty
        // maps for other parameterless endpoints.
        return BaseHttpUtils.requestObject("/member/getMemberInfo",  null, User.class);
    }

    /**
     * Uploads the avatar as a single file part keyed avatar, with no plain parameters.
     */
    public static String setAvatar(File avatar) throws Exception {
            HashMap<Object, File> map = new HashMap<>();
            map.put("avatar", avatar);
            // Uses the three-argument requestString: null for form fields and the file map for
            // parts; the returned string is the raw response body.
            return BaseHttpUtils.requestString("/member/setAvatar",  null, map);
    }

    /**
     * Pairs a new phone number with its verification code in one request; the verification code
     * request is not part of this method.
     */
    public static void setPhone(String phone, String verifyCode) throws Exception {
            HashMap<Object, Object> map = new HashMap<>();
            map.put("phone", phone);
            map.put("verifyCode", verifyCode);
            BaseHttpUtils.requestString("/member/setPhone",  map);
    }

    public static void setNickname(String nickname) throws Exception {
            HashMap<Object, Object> map = new HashMap<>();
            map.put("nickname", nickname);
            BaseHttpUtils.requestString("/member/setNickname",  map);
    }

    /**
     * The sex code is sent as the int it is given, with no range check here.
     */
    public static void setSex(int sex) throws Exception {
            HashMap<Object, Object> map = new HashMap<>();
            map.put("sex", sex);
            BaseHttpUtils.requestString("/member/setSex",  map);
    }

    /**
     * 找回密码获取验证码
     * @param phone
     * @return
     * @throws Exception
     */
    public static Verifycode findPwdVerifyCode(String phone) throws Exception {
        // First step of a password reset; the code sent to the phone is then passed with the new
        // password to findPassword.
        HashMap<Object, Object> map = new HashMap<>();
        map.put("phone", phone);
        return BaseHttpUtils.requestObject("/getVerifyCodeForPwdReset", map, Verifycode.class);
    }

    /**
     * Completes the reset started by findPwdVerifyCode; phone, code and new password must all be
     * sent together in this one call.
     */
    public static void findPassword(String phone, String verifyCode, String password) throws Exception {
            HashMap<Object, Object> map = new HashMap<>();
            map.put("phone", phone);
            map.put("verifyCode", verifyCode);
            map.put("password", password);
            BaseHttpUtils.requestString("/pwdReset",  map);
    }

    /**
     * 获取我的收藏
     *
     * @return
     * @throws Exception
     */

    public static List<Favorite> getMyFavorite() throws Exception {
        // Decoded as a list of Favorite; an empty map is passed, not null.
        return BaseHttpUtils.requestArray("/member/getMyFavorite", new HashMap<Object, Object>(), Favorite.class);
    }

    /**
     * Same pattern as getMyFavorite, decoding PlayHistory elements from the history endpoint.
     */
    public static List<PlayHistory> getMyHistory() throws Exception {
        return BaseHttpUtils.requestArray("/member/getMyHistory", new HashMap<Object, Object>(), PlayHistory.class);
    }
    /**
     * 获取我的优惠劵
     *
     * @return
     * @throws Exception
     */

    public static List<Coupon> getPurchases() throws Exception {
        // Coupons are also listed by userBoxsList from another endpoint; both decode into Coupon.
        return BaseHttpUtils.requestArray("/getPurchases",new HashMap<Object, Object>(),Coupon.class);
    }

    /**
     * 获取推广任务
     *
     * @return
     * @throws Exception
     */
    public static GeneralizeTask getPopularizeTasks() throws Exception {
        // Returns the decoded GeneralizeTask as a single object, not a list.
        return BaseHttpUtils.requestObject("/popularize/getPopularizeTasks",null,GeneralizeTask.class);
    }
    /**
     * memberId is always present: the current user's id when logged in, otherwise an empty string,
     * whereas changUseforCount, increaseUserDailyPlayCounts and faxian leave the key out for
     * guests.
     */
    public static Guest getMemberPopularizeLevel() throws Exception {
        HashMap<Object, Object> map = new HashMap<>();
        if(User.isLogin())
        map.put("memberId",User.getCurrentUser().userid);
        else
            map.put("memberId","");

        return BaseHttpUtils.requestObject("/popularize/getMemberPopularizeLevel", map, Guest.class);
    }
    /**
     * 获取 推广页面 Agreement
     *
     * @return
     * @throws Exception
     */
    public static String getAgreement() throws Exception {
        // The response holds the text under agreement, so it is decoded into GetAgreementRecv and
        // only that string is returned.
        return  BaseHttpUtils.requestObject("/popularize/getAgreement",null, GetAgreementRecv.class).agreement;
    }
    public static void bindDevice() throws Exception {
        // Calls the endpoint that generates a popularize code, with no parameters; the response
        // string is discarded.
        BaseHttpUtils.requestString("/popularize/generatePopularizeCode",null);
    }
    /**
     * Requires a logged-in user: every User.getCurrentUser() call below is dereferenced without a
     * User.isLogin() check.
     */
    public static void address(String province,String city,String area,String address) throws Exception {
        HashMap<Object,Object> map = new HashMap<>();

        // The recipient name falls back to the phone number when uname is null, e.g. uname null
        // and phone 138... sends name equal to that phone.
        map.put("name",User.getCurrentUser().uname == null?User.getCurrentUser().phone:User.getCurrentUser().uname);
        map.put("phone",User.getCurrentUser().phone);
        map.put("province",province);
        map.put("city",city);
        map.put("area",area);
        map.put("address",address);
        // Only the four address parts come from the caller; name and phone are taken from the
        // current user.
        BaseHttpUtils.requestString("/address/save",map);
    }



    /**
     * 获取金币列表
     * @param page
     * @return
     * @throws Exception
     */
    public static Golds ordersList(int page) throws Exception {
        HashMap<Object, Object> map = new HashMap<>();
        // The date window is computed at call time from DateUtils, last month to now, so each page
        // request recomputes it instead of reusing the first page's window.
        map.put("start_time", DateUtils.getStringLastMoth());
        map.put("end_time", DateUtils.getStringDate());
        map.put("page", page);
        return BaseHttpUtils.requestObject("/ordersList",  map, Golds.class);
    }
    /**
     * 礼物列表
     * @param page
     * @return
     * @throws Exception
     */
    public static List<Gifts> giftsList(int page) throws Exception {
        HashMap<Object, Object> map = new HashMap<>();
        map.put("page", page);
        // The list sits under data in the response, so GiftsListChange is decoded and only its
        // data list is returned.
        return (BaseHttpUtils.requestObject("/giftsList",  map, GiftsListChange.class)).data;
    }

    /**
     * 兑换礼品
     * @param giftsId
     * @throws Exception
     */
    public static void giftsExchange(int giftsId) throws Exception {
        HashMap<Object, Object> map = new HashMap<>();
        map.put("gifts_id", giftsId);
        // Quantity is fixed at one, so exchanging several of the same gift takes one call each.
        map.put("numb", 1);
        BaseHttpUtils.requestString("/giftsExchange",  map);
    }

    /**
     * 兑换宝箱
     * @param boxId
     * @throws Exception
     */
    public static void boxsExchange(int boxId) throws Exception {
        HashMap<Object, Object> map = new HashMap<>();
        // Sends only the box id; unlike giftsExchange there is no quantity key.
        map.put("box_id", boxId);
        BaseHttpUtils.requestString("/boxsExchange",  map);
    }

    /**
     * 我的优惠券
     * @return
     * @throws Exception
     */
    public static List<Coupon> userBoxsList() throws Exception {
        // Passes null parameters, unlike getPurchases, which passes an empty map to its own coupon
        // endpoint.
        return BaseHttpUtils.requestArray("/userBoxsList",  null, Coupon.class);
    }

    /**
     * 使用vip 时长券
     * @throws Exception
     */
    public static void vipPurchases(int pId) throws Exception {
        HashMap<Object, Object> map = new HashMap<>();
        // The coupon id is sent under p_id; the result is read as a string and discarded.
        map.put("p_id",pId);
        BaseHttpUtils.requestString("/vipPurchases",  map);
    }

    /**
     * 点赞、踩
     * @param movieId
     * @param action  1 赞 2 踩
     * @throws Exception
     */
    public static void zanOrCai(int movieId,int action) throws Exception {
        // action should be ACTION_ZAN or ACTION_CAI; the method forwards whatever int it receives.
        HashMap<Object, Object> map = new HashMap<>();

        map.put("movieId",movieId);
        map.put("action",action);

        BaseHttpUtils.requestString("/movie/changeMovieLikeOrHate",  map);
    }

    /**
     * 换一批影片
     * @throws Exception
     */
    public static List<ShouyeMovieCategories.MoviesBean> getChangeAnotherMovie() throws Exception {

        // Elements are the nested MoviesBean type of ShouyeMovieCategories, the same element type
        // the home categories use.
        return BaseHttpUtils.requestArray("/getChangeAnotherMovie",  null, ShouyeMovieCategories.MoviesBean.class);
    }

    public static List<TypeCategoryTitle> getAllCategoriyIdAndTitle() throws Exception {
        // Returns category ids with titles decoded as TypeCategoryTitle.
        return BaseHttpUtils.requestArray("/getAllCategoriyIdAndTitle",  null, TypeCategoryTitle.class);
    }

    /**
     * 获取意见反馈类型
     * @return
     * @throws Exception
     */
    public static List<TypeCategoryTitle> getFeedbackInfo() throws Exception {
        // Feedback types reuse TypeCategoryTitle, the same element class as the category list
        // above.
        return BaseHttpUtils.requestArray("/owner/getFeedbackInfo",  null, TypeCategoryTitle.class);
    }

    /**
     * Sends only the movie id to the buy endpoint; any price or balance check is done by the
     * server.
     */
    public static void unlockVipMovie(int movieId) throws Exception {
        HashMap<Object, Object> map = new HashMap<>();
        map.put("movieId",movieId);
        BaseHttpUtils.requestString("/movie/buy",  map);
    }

    public static UpgradeInfo getUpgradeInfo() throws Exception {
        HashMap<Object, Object> map = new HashMap<>();
        // deviceType and channelType are fixed values sent on every version check; callers cannot
        // change them.
        map.put("deviceType", 2);
        map.put("channelType", 1);
        return BaseHttpUtils.requestObject("/version/detectVersion",  map, UpgradeInfo.class);
    }

    public static void postFeedback(int type, String content) throws Exception {
        HashMap<Object, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("content", content);
        // Model, app version and OS release are filled in from Build and SystemUtils, so callers
        // supply only the feedback type and text.
        map.put("model", Build.MODEL);
        map.put("app_version", SystemUtils.getVersionName());
        map.put("system", Build.VERSION.RELEASE);
        BaseHttpUtils.requestString("/owner/feedback",  map);
    }

    public static void recordLoginInfo() throws Exception {
        // No parameters; the response is discarded.
        BaseHttpUtils.requestString("/dailyTask/setLoginInfo",  null);
    }

    // 收藏电影
    public static void collect(int movieId) throws Exception {
        HashMap<Object, Object> map = new HashMap<>();
        map.put("movieId", movieId);
        // Uses requestObject with GeneralizeTask as the response class, but the decoded value is
        // not returned.
        BaseHttpUtils.requestObject("/movie/increaseToMyFavorite",  map, GeneralizeTask.class);
    }

    // 删除历史
    public static void myHistoryDestroy(String movieId) throws Exception {
        // Takes the movie id as a String, whereas setMovieToMyHistory takes an int; each is put in
        // the map as given.
        HashMap<Object, Object> map = new HashMap<>();
        map.put("movieId", movieId);
        BaseHttpUtils.requestString("/member/myHistoryDestroy",  map);
    }

    // 设置影片为历史
    public static void setMovieToMyHistory(int movieId) throws Exception {
        HashMap<Object, Object> map = new HashMap<>();
        map.put("movieId", movieId);
        BaseHttpUtils.requestString("/member/setMovieToMyHistory",  map);
    }

    public static void sign() throws Exception {
        // Records the daily check-in with no parameters; the result is discarded.
        BaseHttpUtils.requestString("/member/setCheck",  null);
    }

    public static List<Generalize> getMyPopularizeMember() throws Exception {
        return BaseHttpUtils.requestArray("/member/getMyPopularizeMember",  new HashMap<Object, Object>(), Generalize.class);
    }

    public static List<Rank> getRank() throws Exception {
        // The leaderboard list is nested under data, so GetRank is decoded and its list returned.
        return BaseHttpUtils.requestObject("/member/getLeaderboard",  null, GetRank.class).data;
    }

    public static List<Notice> getPublicNotification() throws Exception {
        HashMap<Object, Object> map = new HashMap<>();
        // type is fixed at 3 here; getNoticeList uses another endpoint and lets the caller choose
        // the type.
        map.put("type", 3);
        return BaseHttpUtils.requestArray("/owner/getPublicNotification",  map, Notice.class);
    }

    public static List<MovieWithTags> searchMovieWithLabel(int tagIds, int page, int condition) throws Exception {
        HashMap<Object, Object> map = new HashMap<>();
        // A single int is sent under the key tagIds, together with the condition and page values.
        map.put("tagIds", tagIds);
        map.put("condition", condition);
        map.put("page", page);

        // Only currentMovies from the decoded SearchMovieWithLabelRecv is returned; any other
        // fields in the response are not kept.
        return BaseHttpUtils.requestObject("/tag/getTagMoviesDetail",  map, SearchMovieWithLabelRecv.class).currentMovies;
    }

    public static List<Tag> getTagsInfo() throws Exception {
        return BaseHttpUtils.requestArray("/tag/getTagsInfo",  null, Tag.class);
    }

    public static List<MovieSearch> searchMovie(String keyword, int page) throws Exception {
        HashMap<Object, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("page", page);
        // Search results are nested under currentMovies, which is all this method returns.
        return BaseHttpUtils.requestObject("/movie/movieSearch",  map, SearchMovieRecv.class).currentMovies;
    }

    public static MovieDetails getMovieDetails(int movieId, Integer memberId) throws Exception {
        HashMap<Object, Object> map = new HashMap<>();
        map.put("movieId", movieId);
        // memberId is boxed so a caller may pass null; the key is put either way, and how a null
        // value is sent depends on BaseHttpUtils.
        map.put("memberId", memberId);
        return BaseHttpUtils.requestObject("/movie/getMovieDetail",  map, MovieDetails.class);
    }

    public static void downBuy(int movieId) throws Exception {
        HashMap<Object, Object> map = new HashMap<>();
        map.put("movieId", movieId);
        BaseHttpUtils.requestString("/movie/downBuy",  map);
    }

    public static UserCount changUseforCount(int movieID, int action) throws Exception {
        HashMap<Object, Object> map = new HashMap<>();
        map.put("movieId", movieID);
        // memberId is added only when a user is logged in; for guests the request carries just
        // movieId and action.
        if(User.isLogin())
        map.put("memberId", User.getCurrentUser().userid);
        map.put("action", action);
        return BaseHttpUtils.requestObject("/member/changUseforCount",  map, UserCount.class);
    }
    public static UserCount increaseUserDailyPlayCounts(int typeId,int type) throws Exception {
        HashMap<Object, Object> map = new HashMap<>();
        if(User.isLogin())
        map.put("memberId", User.getCurrentUser().userid);
        // The parameter names cross over: typeId is sent as action and type as counts.
        map.put("action", typeId);
        map.put("counts", type);
        return BaseHttpUtils.requestObject("/member/increaseUserDailyPlayCounts",  map, UserCount.class);
    }
    public static List<Comment> getComment(int movieId) throws Exception {
        HashMap<Object, Object> map = new HashMap<>();
        map.put("movieId", movieId);
        // Returns discussions and their reviews for one movie as Comment elements.
        return BaseHttpUtils.requestArray("/discuss/getMovieDiscussesAndReviews",  map, Comment.class);
    }
    public static void postComment(int movieId, String content) throws Exception {
        HashMap<Object, Object> map = new HashMap<>();
        map.put("movieId", movieId);
        map.put("content", content);
        // Posts a top-level discussion; replies to an existing one go through replyComment.
        BaseHttpUtils.requestString("/discuss/setDiscussToMovie",  map);
    }

    public static void replyComment(long discussId, String content) throws Exception {
        HashMap<Object, Object> map = new HashMap<>();
        // The discussion id is a long here, while movie ids elsewhere are ints.
        map.put("discussId", discussId);
        map.put("content", content);
        BaseHttpUtils.requestString("/discuss/setReviewToDiscuss",  map);
    }

    public static List<com.zenlalio.tomMovie.domain.entity.Channel> channelList() throws Exception {
        // The entity Channel is written fully qualified; inside GetRidRecv the simple name Channel
        // means that class's own nested type.
        return BaseHttpUtils.requestArray("/cdkey/channellist",  null, com.zenlalio.tomMovie.domain.entity.Channel.class);
    }

    public static int getRid(int channelId) throws Exception {
        HashMap<Object, Object> map = new HashMap<>();
        map.put("channel_id", channelId);
        // Unwraps two levels, channel then rid, and returns rid as a primitive int.
        return BaseHttpUtils.requestObject("/cdkey/getRid",  map, GetRidRecv.class).channel.rid;
    }

    /**
     * Sends the order fields as form values and the screenshot as a file part keyed screenshot,
     * returning the raw response string.
     */
    public static String check(int channelId, String cdkey, String account, Integer orderPrice, File screenshot, String phone) throws Exception {
        HashMap<Object, Object> map = new HashMap<>();
        map.put("channel_id", channelId);
        map.put("cdkey", cdkey);
        map.put("account", account);
        // orderPrice is boxed, so a null price is put in the map as null.
        map.put("order_price", orderPrice);

        HashMap<Object, File> fileMap = new HashMap<>();
        fileMap.put("screenshot", screenshot);

        // phone is added after the file map is built; order does not matter because both maps are
        // handed over together below.
        map.put("phone", phone);
        return BaseHttpUtils.requestString("/cdkey/check",  map, fileMap);
    }

    public static int checkDown(int movieId) throws Exception {
        HashMap<Object, Object> map = new HashMap<>();
        map.put("movieId", movieId);
        // Returns only the code field of the response; the caller decides what each code means.
        return BaseHttpUtils.requestObject("/movie/checkDown",  map, CheckDownRecv.class).code;
    }

    public static Faxian faxian(int page) throws Exception {
        HashMap<Object, Object> map = new HashMap<>();
        map.put("page", page);
        // Like changUseforCount, memberId is included only for a logged-in user.
        if(User.isLogin())
        map.put("memberId", User.getCurrentUser().userid);
        return BaseHttpUtils.requestObject("/discovery/getMoviesDetail",  map, Faxian.class);
    }

    public static List<Nvyou> getPopularArtressSpecialColumns() throws Exception {
        return BaseHttpUtils.requestArray("/specialColumn/getPopularActressSpecialColumns",null, Nvyou.class);
    }
    public static List<HotSubject> getPopularSpecialColumns() throws Exception {
        return BaseHttpUtils.requestArray("/specialColumn/getPopularSpecialColumns",null, HotSubject.class);
    }
    public static List<HotSubject> getAllSpecialColumns() throws Exception {
        return BaseHttpUtils.requestArray("/specialColumn/getAllSpecialColumns",null, HotSubject.class);
    }
    public static List<Subject> getReCommendSpecialColumns() throws Exception {
        return BaseHttpUtils.requestArray("/specialColumn/getReCommendSpecialColumns",null, Subject.class);
    }
    public static List<ShouyeBanner> getCarouselSpecialColumns() throws Exception {
        // Carousel columns decode into ShouyeBanner, the same class used by getShoueyeBanner and
        // getOwnerColumnAds.
        return BaseHttpUtils.requestArray("/specialColumn/getCarouselSpecialColumns",null, ShouyeBanner.class);
    }

    public static NvyouInfo getSingleActressDetails(int actressId, int page,int condition) throws Exception {
        HashMap<Object, Object> map = new HashMap<>();
        map.put("actressId", actressId);
        map.put("page", page);
        map.put("condition", condition);

        // actressId, page and condition are sent unchanged; the whole NvyouInfo is returned.
        return BaseHttpUtils.requestObject("/specialColumn/getSingleActressDetails",  map, NvyouInfo.class);
    }
    public static SubjectDetail getSingleNormalCategoryMovies(int specialColumnId, int page) throws Exception {
        HashMap<Object, Object> map = new HashMap<>();
        map.put("specialColumnId", specialColumnId);
        map.put("page", page);

        // The endpoint path is /getSingleSpecialColumnDetails; the result is keyed by
        // specialColumnId and page and decoded into SubjectDetail.
        return BaseHttpUtils.requestObject("/getSingleSpecialColumnDetails",  map, SubjectDetail.class);
    }
    public static GetNormalCategoriesRecv getNormalCategories() throws Exception {
        // Returns the whole wrapper because callers need both its ads and its movies lists.
        return BaseHttpUtils.requestObject("/getHomeSpecialColumns",null, GetNormalCategoriesRecv.class);
    }

    public static List<ShouyeMovieCategories> getPopularCategories() throws Exception {
        return BaseHttpUtils.requestArray("/getPopularCategories",null, ShouyeMovieCategories.class);
    }

    public static List<MovieWithTags> getSinglePopularCategoryMovies(int categoryId, int page) throws Exception {
        HashMap<Object, Object> map = new HashMap<>();
        map.put("categoryId", categoryId);
        map.put("page", page);

        // Only currentMovies is returned from GetSinglePopularCategoryMoviesRecv.
        return  (BaseHttpUtils.requestObject("/getSinglePopularCategoryMovies",  map, GetSinglePopularCategoryMoviesRecv.class)).currentMovies;
    }

    public static List<ShouyeCategories> getShouyeIcon() throws Exception {
        return BaseHttpUtils.requestArray("/getBannerCategories", null, ShouyeCategories.class);
    }

    public static List<ShouyeBanner> getShoueyeBanner() throws Exception {
        return BaseHttpUtils.requestArray("/getCarouselAds", null, ShouyeBanner.class);
    }

    public static List<ShouyeBanner> getOwnerColumnAds() throws Exception {
        return BaseHttpUtils.requestArray("/owner/getOwnerColumnAds", null, ShouyeBanner.class);
    }

    public static List<MovieWithTags> getSingleBannerCategoryMovies(int categoryId, int page, int condition) throws Exception {
        HashMap<Object, Object> map = new HashMap<>();
        map.put("categoryId", categoryId);
        map.put("page", page);
        map.put("condition", condition);

        // Same unwrapping as getSinglePopularCategoryMovies, with an added condition parameter and
        // its own wrapper class.
        return  (BaseHttpUtils.requestObject("/getSingleBannerCategoryMovies",  map, GetSingleBannerCategoryMoviesRecv.class)).currentMovies;
    }

    public static SplashAD getStartAD() throws Exception {
        // The splash ad is fetched with no parameters and decoded into SplashAD.
        return BaseHttpUtils.requestObject("/getStartAd", null, SplashAD.class);
    }

    public static List<MyFeedBack> getMyFeedback() throws Exception {
        // Passes an empty map; getHelpQuerytion below passes null.
        return BaseHttpUtils.requestArray("/owner/getMyFeedback", new HashMap<Object, Object>(), MyFeedBack.class);
    }
    public static List<FAQ> getHelpQuerytion() throws Exception {
        return BaseHttpUtils.requestArray("/owner/getHelpQuerytion",null, FAQ.class);
    }
    public static Room roomInfo(int roomId) throws Exception {
        HashMap<Object, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        // Returns the single room for roomId decoded as Room.
        return BaseHttpUtils.requestObject("/live/roominfo",  map, Room.class);
    }
    public static List<Live> getRoomList(int page) throws Exception {
        HashMap<Object, Object> map = new HashMap<>();
        map.put("page", page);
        // The room list sits under data, so GetRoomListRecv is decoded and only that list
        // returned.
        return (BaseHttpUtils.requestObject("/live/roomlist",  map, GetRoomListRecv.class)).data;
    }
    public static GetListAdlistRecv getLiveAdList() throws Exception {
        // Returns the whole wrapper, because the two ad setting ints travel alongside the ad list.
        return BaseHttpUtils.requestObject("/live/adlist",  null, GetListAdlistRecv.class);
    }
    public static List<LiveAdvertisement>  getRoomAdList() throws Exception {
        return BaseHttpUtils.requestArray("/live/room_adlist",  null, LiveAdvertisement.class);
    }
    public static VipDate getVipDays() throws Exception {
        // Decodes into VipDate, passing an empty map rather than null.
        return BaseHttpUtils.requestObject("/getVipDays",  new HashMap<Object, Object>(), VipDate.class);
    }
    public static void activatingConvertCode(String convertCode) throws Exception {
        HashMap<Object, Object> map = new HashMap<>();
        map.put("convertCode", convertCode);
        BaseHttpUtils.requestString("/popularize/activatingConvertCode",  map);
    }
    public static List<MovieWithTags> getVipMovies(int page) throws Exception {
        HashMap<Object, Object> map = new HashMap<>();
        // categoryId is always an empty string here, and the response is decoded with
        // GetSinglePopularCategoryMoviesRecv because it carries the same currentMovies field.
        map.put("categoryId", "");
        map.put("page", page);
        return  (BaseHttpUtils.requestObject("/vip/getVipMovieList",  map, GetSinglePopularCategoryMoviesRecv.class)).currentMovies;
    }
    public static NvyouMore getMoreActressDetail(int condition, int page,int cup ) throws Exception {
        HashMap<Object, Object> map = new HashMap<>();
        // cup 为 0 时传空串
        map.put("cup", cup ==0?"":cup);
        map.put("page", page);
        map.put("condition", condition);
        return  (BaseHttpUtils.requestObject("/specialColumn/getMoreActressDetail",  map, NvyouMore.class));
    }

    /**
     * VIP投稿：按分片上传视频，isFinish 为 1 的最后一次调用（不带文件）合成视频并提交审核
     */
    public static String uploadVideo(String uploadId, File file, int sliceIndex, int totalSlices, int isFinish,
                                     String tag, String price, String description) throws Exception {
        // Every call sends all text fields, including tag, price and description, along with
        // uploadId to tie the slices together; for three slices the caller makes three calls with
        // totalSlices 3, each with its own sliceIndex and file and isFinish not 1, then one call
        // with isFinish 1.
        HashMap<Object, Object> map = new HashMap<>();
        map.put("uploadId", uploadId);
        map.put("sliceIndex", sliceIndex);
        map.put("totalSlices", totalSlices);
        map.put("isFinish", isFinish);
        map.put("tag", tag);
        map.put("price", price);
        map.put("description", description);
        HashMap<Object, File> fileMap = new HashMap<>();
        // When the finishing call passes no file, the map still holds the key file with a null
        // value; how that part is sent depends on BaseHttpUtils.
        fileMap.put("file", file);
        return BaseHttpUtils.requestString("/vip/uploadVideo", map, fileMap);
    }
    /**
     * Mirrors a response that nests its messages under data; getNoticeList returns only that list.
     */
    public static class GetNoticeListRecv {
        public List<Message> data;
    }

    public static class GetAgreementRecv {
        public String agreement;
    }

    /**
     * Holds both halves of the home columns response; getNormalCategories returns this object as
     * is.
     */
    public static class GetNormalCategoriesRecv {
        public List<ShouyeSubject.AdInfoBean> ads;
        public List<ShouyeSubject> movies;
    }

    public static class GetSinglePopularCategoryMoviesRecv {
        public List<MovieWithTags> currentMovies;
    }

    /**
     * Same shape as GetSinglePopularCategoryMoviesRecv but a separate class, used only by
     * getSingleBannerCategoryMovies.
     */
    public static class GetSingleBannerCategoryMoviesRecv {
        public List<MovieWithTags> currentMovies;
    }

    public static class GetRank {
        public List<Rank> data;
    }

    public static class SearchMovieRecv {
        public List<MovieSearch> currentMovies;
    }

    public static class SearchMovieWithLabelRecv {
        public List<MovieWithTags> currentMovies;
    }

    /**
     * Two-level wrapper read by getRid: the response's channel object and the rid inside it.
     */
    public static class GetRidRecv {
        public Channel channel;
        /**
         * This nested Channel is distinct from the entity Channel that channelList returns.
         */
        public static class Channel {
            public int rid;
        }
    }
    /**
     * Read by checkDown, which returns only this code.
     */
    public static class CheckDownRecv {
        public int code;
    }
    public static class GetRoomListRecv {
        public List<Live> data;
    }
    /**
     * Holds two ad setting ints next to the ad list; getLiveAdList returns them to the caller
     * without reading them.
     */
    public static class GetListAdlistRecv {
        public int ad_impressions_set;
        public int ad_page_set;
        public List<LiveAdvertisement> list;
    }
    /**
     * Wrapper whose data list giftsList unwraps and returns.
     */
    public static class GiftsListChange {
        public List<Gifts> data;
    }
}
