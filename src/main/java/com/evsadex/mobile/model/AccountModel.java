/*
 * Keeps the signed-in user's account state in memory and mirrors it into a per-user UserPreference
 * row in Realm, matched by the user id kept in shared preferences. initUserValue reloads the
 * fields from that row, and updateUserPreference writes a newly returned user back to it. When the
 * organization, the agent sync status or the prohibited brands change, updateUserPreference also
 * clears cached business data. loginInBackground logs in with two requests, first fetching a
 * secret and then sending a digested password, and reports the outcome on the event bus.
 * Permission checks read the perms set of the loaded user, and a super admin passes every check.
 */
package com.evsadex.mobile.model;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;

import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.data.User;
import com.evsadex.mobile.bean.realm.BusinessDataUpdate;
import com.evsadex.mobile.bean.realm.EmployeeCustomerRelation;
import com.evsadex.mobile.bean.realm.Goods;
import com.evsadex.mobile.bean.realm.UserPreference;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseApplication;
import com.evsadex.mobile.common.DbAction;
import com.evsadex.mobile.common.DbUtil;
import com.evsadex.mobile.common.FileSystem;
import com.evsadex.mobile.common.ImgUtil;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.event.LoginInBackgroundEvent;
import com.evsadex.mobile.http.ResponseHandler;
import com.evsadex.mobile.network.AuthNetwork;
import com.tencent.bugly.crashreport.CrashReport;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;

import retrofit.client.Response;

/**
 * 账号信息
 */
public class AccountModel extends BaseModel {

    /**
     * Field name used in every query below to match UserPreference rows to the current user.
     */
    public static final String C_USER_ID = "userId";

    /**
     * Permission string that lets a user who is not a super admin change goods prices;
     * isEnableChangeGoodsPrice checks it.
     */
    private static final String AGENT_GOODS_PRICE_MODIFY = "agent.goods.price.modify";
    /*经销商报表权限*/
    private static final String AGENT_REPORT_VIEW = "agent.report.view";
    /**
     * Last loaded user; null until initUserValue or a login fills it, and getPortraitUrl and
     * setPortrait expect it to be set.
     */
    private User user;

    private String userId;

    private String loginName;

    private String password;

    /**
     * Set by a successful background login or by setLogined, and cleared whenever
     * setIsLogout(true) runs.
     */
    private boolean isLogined;

    private boolean isLogout;

    private boolean isLoadData;

    private boolean isShowManagerMode;

    /**
     * Reloads from storage when no user is held or its login name is empty; still returns null if
     * no stored row exists.
     */
    public User getUser() {
        if (user == null || StringUtil.isEmpty(user.getLoginName())) {
            initUserValue();
        }
        return user;
    }

    /**
     * updateGoods must run before the field is replaced, because it compares the incoming brand
     * set with the current user's set.
     */
    public void setUser(User user) {

        updateGoods(user.getProhibitBrands());
        this.user = user;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isLoadData() {
        return isLoadData;
    }

    public void setIsLoadData(boolean isLoadData) {
        this.isLoadData = isLoadData;
    }

    public boolean isLogout() {
        return isLogout;
    }

    /**
     * Logging out also clears the logged-in flag; setting false leaves isLogined as it was.
     */
    public void setIsLogout(boolean isLogout) {
        this.isLogout = isLogout;
        if (isLogout) {
            isLogined = false;
        }
    }

    /**
     * Reads the user field directly, so unlike getUser it never triggers a reload; a null user or
     * empty perms gives false.
     */
    public boolean isEnableChangeGoodsPrice() {
        boolean result = false;
        if (user != null) {
            if (user.isSuperAdmin()) {
                result = true;
            } else {
                if (user.getPerms() != null && !user.getPerms().isEmpty()) {
                    result = user.getPerms().contains(AGENT_GOODS_PRICE_MODIFY);
                }
            }
        }
        return result;
    }

    /**
     * Same rule as the price check but with the report-view permission; updateUserPreference uses
     * its result to set and reset manager mode.
     */
    public boolean isHasReportAuthority() {
        boolean result = false;
        if (user != null) {
            if (user.isSuperAdmin()) {
                result = true;
            } else {
                if (user.getPerms() != null && !user.getPerms().isEmpty()) {
                    result = user.getPerms().contains(AGENT_REPORT_VIEW);
                }
            }
        }
        return result;
    }

    /**
     * 是否为官方账号判断
     */
    public boolean isOfficial() {
        return user == null ? false : user.isOfficial();
    }

    public boolean isShowManagerMode() {
        return isShowManagerMode;
    }

    /**
     * Updates memory first, then writes to the matching UserPreference row; when there is no row,
     * only the in-memory value changes.
     */
    public void setIsShowManagerMode(final boolean isShowManagerMode) {

        this.isShowManagerMode = isShowManagerMode;

        new DbAction<Object>(null, true, null) {
            @Override
            public void runWithDB(Realm db) {
                UserPreference userPreference = db.where(UserPreference
                        .class).equalTo(C_USER_ID, getUserId()).findFirst();
                if (userPreference != null) {
                    userPreference.setIsManagerAtLast(isShowManagerMode);
                }
            }
        }.run();
    }

    // 在后台登录
    public void loginInBackground() {

        // Without stored credentials nothing is sent and no event is posted.
        if (loginName == null || password == null) {
            // not auto login
            return;
        }

        final AuthNetwork authNetwork = AppUtil.getHttpRestService(AuthNetwork.class);
        // Step one asks the server for a secret, and the digest sent in step two depends on it, so
        // the two requests must run in this order.
        authNetwork.loginSecret(new ResponseHandler<DataBean<String>>() {
            @Override
            public void success(final DataBean<String> stringDataBean, Response response) {
                if (stringDataBean.hasErrors()) {
                    String errMsg = stringDataBean.getErrorsValue("err");
                    if (errMsg == null) {
                        errMsg = "服务器错误，请重试";
                    }
                    // Only a failure in this first step marks the account as logged out; a failure
                    // in the second step posts the failed event without changing the flag.
                    AccountModel.this.isLogout = true;
                    LoginInBackgroundEvent event = new LoginInBackgroundEvent(LoginInBackgroundEvent.STATUS_LOGIN_FAILED);
                    event.setErrorMsg(errMsg);
                    AccountModel.this.postEvent(event);
                } else {
                    // getDigestPass mixes the secret into the password digest before it is sent.
                    authNetwork.login(loginName, getDigestPass(password,
                            stringDataBean.getData()),
                            new ResponseHandler<DataBean<User>>() {
                                @Override
                                public void success(DataBean<User> userDataBean, Response response) {
                                    if (userDataBean.hasErrors()) {
                                        String errMsg = userDataBean.getErrorsValue("err");
                                        if (null == errMsg) {
                                            errMsg = "服务器错误，请重试";
                                        }
                                        LoginInBackgroundEvent event = new LoginInBackgroundEvent(LoginInBackgroundEvent.STATUS_LOGIN_FAILED);
                                        event.setErrorMsg(errMsg);
                                        AccountModel.this.postEvent(event);
                                    } else {
                                /*登陆成功 更新本地数据*/
                                        AccountModel.this.updateUserPreference(userDataBean.getData(), password);
                                        // Saves the returned user first, then reloads every field
                                        // from the stored row so memory and storage agree.
                                        AccountModel.this.initUserValue();

                                /*登陆成功更新后台完整用户信息*/
                                        LoginInBackgroundEvent event = new LoginInBackgroundEvent(LoginInBackgroundEvent.STATUS_LOGIN_SUCCESS);
                                        event.setUser(userDataBean.getData());
                                        AccountModel.this.postEvent(event);

                                /*开始检测session过期计时器*/
                                        BaseApplication.startCheckSession();
                                        // The account is marked logged in only after the success
                                        // event is posted and the session timer is started.
                                        AccountModel.this.isLogined = true;
                                    }
                                }
                            }
                    );
                }
            }
        });
    }


    // 后台密码加密
    public String getDigestPass(String userPass, String secret) {
        // Digests the password, then inserts the digest of the secret at a random position inside
        // it, so calls with the same input usually give different strings. For example, with a
        // 32-character password digest the index falls in 0..31, so the secret digest is never
        // appended at the very end.
        StringBuffer passStrBuffer = new StringBuffer(StringUtil
                .digest(userPass));
        Random random = new Random();
        int index = random.nextInt(passStrBuffer.length());
        return passStrBuffer.insert(index, StringUtil.digest(secret))
                .toString();
    }


    // 获取和用户意相关的存储信息
    public void initUserValue() {
        // Does nothing unless updateUserPreference has stored a user id; userId is set even when
        // no matching row exists, and the other fields then keep their values.
        SharedPreferences sp = AppUtil.getSharedPreferences();
        if (sp.contains("key_user_id")) {
            userId = sp.getString("key_user_id", "");
            Realm db = AppUtil.getDatabase(null);
            UserPreference userPreference = db.where(UserPreference.class)
                    .equalTo(C_USER_ID, userId)
                    .findFirst();
            if (userPreference != null) {
                // The full user is stored in the row as JSON and turned back into an object here.
                user = AppUtil.getGson().fromJson(userPreference.getUser(),
                        User.class);
                password = userPreference.getLoginPassword();
                isLogout = userPreference.isLogout();
                isLoadData = userPreference.isLoadData();
                loginName = userPreference.getLoginName();
                isShowManagerMode = userPreference.isManagerAtLast();
                db.close();

                // The login name goes to the crash reporter only outside debug mode.
                if (!AppUtil.isDebugMode()) {
                    CrashReport.setUserId(loginName);
                }
            }
        }
    }

    /**
     * 获取我所在组织下的客户信息
     */
    public List<String> getCustomerIds(final long employeeId) {
        // Relations store employeeId as text, so the number is compared in string form (42 matches
        // "42"); the query runs in the current user's database from getDbName.
        final List<EmployeeCustomerRelation> customerRelations = DbUtil.findAll(EmployeeCustomerRelation.class,
                new DbUtil.DbQueryAction() {
                    @Override
                    public RealmResults runWithQuery(RealmQuery query) {
                        query.equalTo("employeeId", String.valueOf(employeeId));
                        return query.findAll();
                    }

                }, this.getDbName());
        // Stays null rather than an empty list when no relations are found, so callers must check
        // for null.
        List<String> customers = null;
        if(null != customerRelations && !customerRelations.isEmpty()) {
            customers = new ArrayList<>();
            for (EmployeeCustomerRelation customerRelation : customerRelations) {
                customers.add(customerRelation.getCustomerId());
            }
        }

        return customers;
    }

    public boolean isLogined() {
        return isLogined;
    }

    public void setLogined(boolean isLogined) {
        this.isLogined = isLogined;
    }

    /**
     * Whatever the storage state, returns a file Uri for portrait.jpg from the external file store
     * when the file exists, and Uri.EMPTY rather than null otherwise.
     */
    public Uri getPortraitFileUri() {
        /*忽略缓存值*/
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File file = FileSystem.ExternalFileStore.getFile("portrait.jpg", true);
            boolean result = file != null && file.exists();

            if (result) {
                return Uri.fromFile(file);
            } else {
                return Uri.EMPTY;
            }
        } else {
            File file = FileSystem.ExternalFileStore.getFile("portrait.jpg", true);
            boolean result = file != null && file.exists();

            if (result) {
                return Uri.fromFile(file);
            } else {
                return Uri.EMPTY;
            }
        }
    }

    /**
     * Requires a loaded user; updates it in memory, then writes its JSON to the stored row,
     * creating the row if it is absent.
     */
    public void setPortrait(String portrait) {
        user.setPortrait(portrait);
        new DbAction<User>(user, true, null) {
            @Override
            public void runWithDB(Realm db) {
                UserPreference userPreference = db.where(UserPreference
                        .class).equalTo(C_USER_ID, getUserId()).findFirst();
                if (userPreference == null) {
                    userPreference = db.createObject(UserPreference.class);
                }
                userPreference.setUser(AppUtil.getGson().toJson(user));
                db.copyToRealmOrUpdate(userPreference);
            }
        }.run();
    }

    public String getPortraitUrl() {
        return ImgUtil.getRepoImageUrl(user.getPortrait());
    }

    /**
     * 设置加载基础数据标志位
     */
    public void setLoadDataResult(boolean result) {
        // Expects a UserPreference row for the current user id; writes the flag there and into the
        // AccountModel held by AppModel.
        new DbAction<Boolean>(result, true, null) {
            @Override
            public void runWithDB(Realm db) {
                UserPreference preference =
                        db.where(UserPreference.class).equalTo(C_USER_ID, getUserId()).findFirst();
                preference.setIsLoadData(getParam());
                AppModel.INSTANCE.getAccountModel().setIsLoadData(getParam());
            }
        }.run();

    }

    /**
     * Writes the logout flag to storage, then setIsLogout(true) also clears isLogined in memory.
     */
    public void setLogout() {
        new DbAction<Object>(null, true, null) {
            @Override
            public void runWithDB(Realm realm) {

                UserPreference userPreference = realm.where(UserPreference.class)
                        .equalTo(C_USER_ID, getUserId())
                        .findFirst();
                userPreference.setLogout(true);
                AccountModel.this.setIsLogout(true);
            }
        }.run();
    }

    /**
     * 更新提交用户登录后的个人信息
     */
    public void updateUserPreference(final User newUser, final String password) {

        // A null user is ignored and nothing is stored.
        if (null != newUser) {
            /*商品品牌处理*/
            updateGoods(newUser.getProhibitBrands());

            // The field is replaced before the DbAction runs, so isHasReportAuthority below
            // reflects the new user's permissions.
            this.user = newUser;

            final String tempUserId = newUser.getId() + "";
            // Storing the id here is what lets initUserValue find this row later.
            AppUtil.setSharedPreferencesValue("key_user_id", tempUserId);
            new DbAction<User>(newUser, true, null) {


                @Override
                public void runWithDB(Realm db) {
                    UserPreference userPreference =
                            db.where(UserPreference.class)
                                    .equalTo(C_USER_ID, tempUserId)
                                    .findFirst();
                    if (userPreference == null) {
                        // On a first login, manager mode defaults to whether the user can view
                        // reports.
                        userPreference = db.createObject(UserPreference.class);
                        userPreference.setIsManagerAtLast(isHasReportAuthority());
                    } else {
                        User tempUser = AppUtil.getGson().fromJson(userPreference.getUser(),
                                User.class);
                        /*orgId不同 需要清空表 t_inv_org_relation t_customer t_employee_customer_relation 拿到所有的customerId清空本地表*/
                        /*Check收货地址依赖于customerId*/
                        if (!StringUtil.isEmpty(tempUser.getOrgId())) {
                            // When the stored organization differs from the new one (old "A", new
                            // "B"), the update records for the customer and relation tables are
                            // dropped and a full data load is forced; an empty old org id skips
                            // this step.
                            if (!newUser.getOrgId().equals(tempUser.getOrgId())) {
                                deleteOrgIdRealmTable(tempUserId);
                                userPreference.setIsLoadData(false);
                            }
                        }
                        /*不具有报表权限 设置下次进入不显示经理模式*/
                        if (!isHasReportAuthority()) {
                            userPreference.setIsManagerAtLast(false);
                        }
                        /*经销商同步状态的是否变化 需要重新加载数据-先登录在登录 需要清空本地数据表*/
                        if (!tempUser.getAgent().getSyncStatus().equals
                                (newUser.getAgent().getSyncStatus())) {
                            // A changed agent sync status forces a reload and deletes the previous
                            // user's database file, whose name is built from that user's id.
                            userPreference.setIsLoadData(false);
                            //清空本地数据库
                            String dbFileName = tempUser.getId() + "_evsadex_realm.db";
                            AppUtil.delDatabaseFile(dbFileName);
                        }
                    }

                    // The fields below are written for both new and existing rows; logout is reset
                    // so that a successful login clears a forced logout.
                    userPreference.setUser(AppUtil.getGson().toJson(newUser));
                    userPreference.setLoginName(newUser.getLoginName());

                    /*强制登出 置为false*/
                    userPreference.setLogout(false);
                    userPreference.setUserId(tempUserId);

                    // An empty password keeps the password already stored.
                    if (!StringUtil.isEmpty(password)) {
                        userPreference.setLoginPassword(password);
                    }
                }
            }.run();
        }
    }

    /**
     * Drops the BusinessDataUpdate records of the three organization-dependent tables in the
     * database named by the given user id; the rows of those tables are not touched here.
     */
    private void deleteOrgIdRealmTable(String dbName) {
        new DbAction<Object>(null, true, dbName) {
            @Override
            public void runWithDB(Realm loginDb) {
                loginDb.where(BusinessDataUpdate.class)
                        .equalTo("tableName", "t_customer")
                        .findAll().clear();

                loginDb.where(BusinessDataUpdate.class)
                        .equalTo("tableName", "t_inv_org_relation")
                        .findAll().clear();

                loginDb.where(BusinessDataUpdate.class)
                        .equalTo("tableName", "t_employee_customer_relation")
                        .findAll().clear();
            }
        }.run();
    }

    /**
     * 更新商品信息
     */
    private void updateGoods(final Set<String> newBrands) {
        // With no current user there is nothing to compare against, so goods are left as they are.
        if (user == null) {
            return;
        }
        Set<String> curBrands = user.getProhibitBrands();
        // Any difference in prohibited brands clears all local goods and stores a t_goods update
        // record with a null date, with the current userId field as the DbAction's third argument.
        if (!isBrandSetEqual(newBrands, curBrands)) {
            new DbAction<List<String>>(null, true, getUserId()) {
                @Override
                public void runWithDB(Realm db) {
                    db.allObjects(Goods.class).clear();
                    BusinessDataUpdate goodUpdate = new BusinessDataUpdate();
                    goodUpdate.setTableName("t_goods");
                    goodUpdate.setUpdateDate(null);
                    db.copyToRealmOrUpdate(goodUpdate);
                }
            }.run();
        }
    }


    /**
     * 判断两个Set是否相等
     */
    private boolean isBrandSetEqual(Set<String> curBrands, Set<String> newBrands) {
        // Null and empty are different here: a null set against an empty set gives false.
        // Otherwise each set must contain every element of the other, so {a,b} and {b,a} are equal
        // while {a} and {a,b} are not.
        if (curBrands == null && newBrands == null) {
            return true;
        }
        if (curBrands == null && newBrands != null
                || curBrands != null && newBrands == null) {
            return false;
        }
        for (String brandId : curBrands) {
            if (!newBrands.contains(brandId)) {
                return false;
            }
        }
        for (String brandId : newBrands) {
            if (!curBrands.contains(brandId)) {
                return false;
            }
        }
        return true;
    }
}
