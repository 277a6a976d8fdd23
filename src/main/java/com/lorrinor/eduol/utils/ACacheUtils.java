/*
 * Wraps one disk cache behind a shared instance and offers typed getters and setters under fixed
 * keys. Plain values are stored as strings, beans and collections as stored objects, and the major
 * list as JSON text. setUserInfo with a course list stores the user record and derives three
 * lookup maps plus the current course selection, which the other course getters read back. init
 * must supply a context before the first getInstance, because that call opens the cache from it.
 */
package com.lorrinor.eduol.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrinor.eduol.base.ACache;
import com.lorrinor.eduol.data.local.QuestionAboutLocalBean;
import com.lorrinor.eduol.data.model.common.MajorRsBean;
import com.lorrinor.eduol.data.model.question.SubCourseLocalBean;
import com.lorrinor.eduol.data.model.user.UserCourseDetailsDataDean;
import com.lorrinor.eduol.data.model.user.UserRsBean;
import com.lorrinor.eduol.ui.user.degree.bean.DegreeApplyStudent;
import com.lorrinor.eduol.ui.user.esignsk.SignBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地存储的辅助类
 */
public class ACacheUtils {
    /**
     * Stored by init and read only once, when getInstance first opens the cache.
     */
    private static Context mContext;
    public static ACache aCache;
    private static ACacheUtils aCacheUtils;

    public static void init(Context context) {
        mContext = context;
    }

    public static ACacheUtils getInstance() {

        // The instance and the cache are created together on the first call. Later calls return
        // the same instance without touching the context.
        if (aCacheUtils == null) {
            aCacheUtils = new ACacheUtils();
            synchronized (ACache.class) {
                if (aCache == null) {
                    aCache = ACache.get(mContext);
                }
            }
        }
        return aCacheUtils;
    }

    /**
     * 获取当前课程大类的 id
     */
    public int getCourseId() {
        return getValueInt("courseId");
    }

    /**
     * 设置当前课程大类的 id
     */
    public void setCourseId(int courseId) {
        setValueInt("courseId", courseId);
    }

    /**
     * 获取当前选择的课程 id
     */
    public int getDlId() {
        // Like getCourseId, this reads through getValueInt, so it returns -1 until a value has
        // been saved.
        return getValueInt("dlId");
    }

    /**
     * 设置当选择的课程id
     */
    public void setDlId(int dlId) {
        setValueInt("dlId", dlId);
    }

    public String getiDCard() {
        return getValue("iDCard");
    }

    public void setiDCard(String iDCard) {
        setValue("iDCard", iDCard);
    }

    public String getFullName() {
        return getValue("fullName");
    }

    public void setFullName(String fullName) {
        setValue("fullName", fullName);
    }

    public String getAccount() {
        return getValue("account");
    }

    public void setAccount(String account) {
        setValue("account", account);
    }

    public String getAccountId(String userId) {
        // The key is the user id with "accountId" appended, so each user keeps a separate value;
        // for user "42" the key is "42accountId".
        return getValue(userId + "accountId");
    }

    public void setAccountId(String userId, String mAccountId) {
        setValue(userId + "accountId", mAccountId);
    }

    public String getCreateSeal(String userId) {
        // Reads the cache directly rather than through getValue, using the same user-prefixed key
        // as setCreateSeal.
        return aCache.getAsString(userId + "createSeal");
    }

    public void setCreateSeal(String userId, String createSeal) {
        // Null or empty seals are ignored, so an earlier seal for the user stays in place.
        if (createSeal == null || "".equals(createSeal)) {
            return;
        }
        aCache.put(userId + "createSeal", createSeal);
    }

    public QuestionAboutLocalBean getQuestionAboutLocalBean() {
        return (QuestionAboutLocalBean) aCache.getAsObject("questionAboutLocalBean");
    }

    public void setQuestionAboutLocalBean(QuestionAboutLocalBean questionAboutLocalBean) {
        aCache.put("questionAboutLocalBean", questionAboutLocalBean);
    }

    public SignBean getSignBean() {
        return (SignBean) aCache.getAsObject("SgBeanKey");
    }

    public void setSignBean(SignBean sgBean) {
        aCache.put("SgBeanKey", sgBean);
    }

    public UserRsBean.DataBean getSignUserRs() {
        return (UserRsBean.DataBean) aCache.getAsObject("UserRs");
    }

    public void setSignUserRs(UserRsBean.DataBean userData) {
        aCache.put("UserRs", userData);
    }

    public String getSignSessionId() {
        return aCache.getAsString("SessionId");
    }

    public void setSignSessionId(String SessionId) {
        aCache.put("SessionId", SessionId);
    }

    public void saveBoolean(String key, boolean mark) {
        aCache.put(key, mark);
    }

    public boolean getBoolean(String key) {
        // Returns false when the key is missing or holds anything other than a stored true.
        return Boolean.TRUE.equals(aCache.getAsObject(key));
    }

    public String getSelectCourseName() {
        return getValue("selectCourseName");
    }

    public void setSelectCourseName(String s) {
        setValue("selectCourseName", s);
    }

    public String getLogoUrl() {
        return getValue("logoUrl");
    }

    public void setLogoUrl(String s) {
        setValue("logoUrl", s);
    }

    /**
     * 保存int型的值
     *
     * @param key   保存的 key 值
     * @param value 保存的 value 值
     */
    public void setValueInt(String key, int value) {

        // Stored as decimal text, which getValueInt parses back.
        aCache.put(key, "" + value);
    }

    /**
     * 取int型的值
     *
     * @param key 获取的值的 key
     * @return 返回结果
     */
    public int getValueInt(String key) {

        MyLog.INSTANCE.Logd("=================getValueInt is " + aCache.getAsString(key));
        // A missing key gives -1; otherwise the text is parsed, so setValueInt(key, 12) reads back
        // as 12. Text that is not a number makes parseInt throw.
        return aCache.getAsString(key) == null ? -1 : Integer.parseInt(aCache.getAsString(key));
    }

    public String getLastTitle() {
        return getValue("lastTitle");
    }

    public void setLastTitle(String s) {
        setValue("lastTitle", s);
    }

    /**
     * 保存String型的值
     *
     * @param key   保存的 key 值
     * @param value 保存的 value 值
     */
    public void setValue(String key, String value) {

        // Null or empty values are skipped rather than stored, so passing "" cannot erase a value;
        // use clear(key) for that.
        if (value == null || "".equals(value)) {
            return;
        }
        aCache.put(key, value);
    }

    /**
     * 取String型的值
     *
     * @param key 获取的值的 key
     * @return 返回结果
     */
    public String getValue(String key) {

        return aCache.getAsString(key);
    }

    public String getStartTime() {
        return getValue("STARTTIME");
    }

    public void setStartTime(String s) {
        setValue("STARTTIME", s);
    }

    public String getPhone() {
        String phone = null;
        UserRsBean userRs = getUserInfo();
        if (userRs != null) {
            if (userRs.getData() != null) {
                // Falls back to the account when the phone is empty, so an empty phone with
                // account "abc" returns "abc". Missing user data gives null.
                phone = TextUtils.isEmpty(userRs.getData().getPhone()) ? null : userRs.getData().getPhone();
                if (TextUtils.isEmpty(phone)) {
                    phone = userRs.getData().getAccount();
                }
            }
        }
        return phone;
    }


    public DegreeApplyStudent getDegreeApplyStudentValue() {
        // The key includes the current account, so each account has its own record. When
        // getAccount returns null, the text "null" is appended instead.
        return (DegreeApplyStudent) aCache.getAsObject("DegreeApplyStudentKey" + getAccount());
    }

    public void setDegreeApplyStudentValue(DegreeApplyStudent degreeApplyStudent) {
        if (degreeApplyStudent != null) {
            aCache.put("DegreeApplyStudentKey" + getAccount(), degreeApplyStudent);
        }
    }


    public ArrayList<SubCourseLocalBean> getSubCourseList() {
        return (ArrayList<SubCourseLocalBean>) aCache.getAsObject("subCourseList");
    }

    public void setSubCourseList(ArrayList<SubCourseLocalBean> subCourseLocalBeanArrayList) {
        MyLog.INSTANCE.Logd("cache pop set data is " + new Gson().toJson(subCourseLocalBeanArrayList));
        aCache.put("subCourseList", subCourseLocalBeanArrayList);
    }


    public ArrayList<SubCourseLocalBean> getDefaultSubCourseCollection() {
        MyLog.INSTANCE.Logd("getDefaultSubCourseCollection-=-=-=-=-=-=-=-=" + new Gson().toJson(aCache.getAsObject("defaultSubCourseCollection")));
        // With nothing stored, a one-element placeholder list with id -1 is returned, and it is
        // not saved.
        if (aCache.getAsObject("defaultSubCourseCollection") == null) {
            ArrayList<SubCourseLocalBean> colls = new ArrayList<>();
            colls.add(new SubCourseLocalBean("name", -1, "name"));
            return colls;
        }
        return (ArrayList<SubCourseLocalBean>) aCache.getAsObject("defaultSubCourseCollection");
    }

    public void setDefaultSubCourseCollection(ArrayList<SubCourseLocalBean> subCourseCollection) {
        MyLog.INSTANCE.Logd("setDefaultSubCourseCollection-=-=-=-=-=-=-=-=" + new Gson().toJson(subCourseCollection));
        aCache.put("defaultSubCourseCollection", subCourseCollection);
    }

    public UserRsBean.DataBean.CoursesBean getCorrentSelectCoursesBean() {
        return (UserRsBean.DataBean.CoursesBean) aCache.getAsObject("correntSelectCoursesBean");
    }

    public void setCorrentSelectCoursesBean(UserRsBean.DataBean.CoursesBean CoursesBean) {
        MyLog.INSTANCE.Logd("setCorrentSelectCoursesBean-=-=-=-=-=-=-=-=" + new Gson().toJson(CoursesBean));
        aCache.put("correntSelectCoursesBean", CoursesBean);
    }


    /**
     * Linear scan by name that returns -1 when no entry matches.
     */
    private int courseName2courseID(String courseName, HashMap<String, Integer> coursesIDMap) {
        for (Map.Entry<String, Integer> entry : coursesIDMap.entrySet()) {
            if (courseName.equals(entry.getKey())) {
                return entry.getValue();
            }
        }
        return -1;
    }

    public UserRsBean.DataBean.CoursesBean courseName2courseDetails(String courseName) {
        // Reads the cached details map, so it depends on setCoursesDetailsMap having run. The
        // first course whose name equals the argument wins; otherwise the result is null.
        for (Map.Entry<Integer, UserRsBean.DataBean.CoursesBean> entry : getCourseDetailsMap().entrySet()) {
            UserRsBean.DataBean.CoursesBean coursesBean = entry.getValue();
            if (courseName.equals(coursesBean.getName())) {
                return coursesBean;
            }
        }
        return null;
    }

    public HashMap<Integer, UserRsBean.DataBean.CoursesBean> getCourseDetailsMap() {
        return (HashMap<Integer, UserRsBean.DataBean.CoursesBean>) aCache.getAsObject("CoursesDetail");
    }

    public void setCoursesDetailsMap(HashMap<Integer, UserRsBean.DataBean.CoursesBean> courseDetailsMap) {
        aCache.put("CoursesDetail", courseDetailsMap);
    }

    public HashMap<Integer, List<SubCourseLocalBean>> getCoursesMap() {
        return (HashMap<Integer, List<SubCourseLocalBean>>) aCache.getAsObject("CoursesMap");
    }

    public void setCoursesMap(HashMap<Integer, List<SubCourseLocalBean>> coursesMap) {
        MyLog.INSTANCE.Logd("CoursesMap------------->>>>>" + new Gson().toJson(coursesMap));
        aCache.put("CoursesMap", coursesMap);
    }

    // 考试课程id集合
    public HashMap<String, Integer> getCoursesIDMap() {
        return (HashMap<String, Integer>) aCache.getAsObject("CoursesIDMap");
    }

    public void setCoursesIDMap(HashMap<String, Integer> coursesMap) {
        aCache.put("CoursesIDMap", coursesMap);
    }


    /**
     * Logs the record as JSON only when one was found.
     */
    public UserRsBean getUserInfo() {
        UserRsBean userRs = null;
        try {
            // A read failure, for instance a stored object of another class, is swallowed and
            // treated as no user.
            userRs = (UserRsBean) aCache.getAsObject("userInfo");
        } catch (Exception e) {

        }
        if (userRs == null) return null;
        MyLog.INSTANCE.Logd("ACacheUtils getUserInfo is " + new Gson().toJson(userRs));
        return userRs;
    }


    public void setUserInfo(List<UserRsBean.DataBean.CoursesBean> coursesBeans) {

        MyLog.INSTANCE.Logd("setUserInfo(List<UserRsBean.DataBean.CoursesBean> list) is " + new Gson().toJson(coursesBeans));
        // Reads the current record through the shared instance, so existing user fields are kept
        // and only the course list is replaced.
        UserRsBean userRs = getInstance().getUserInfo();
        // Without a stored user, a skeleton record is built with empty data, manager and exercise
        // beans so the course list can be attached.
        if (userRs == null) {
            userRs = new UserRsBean();
            userRs.setCode("-10086");
            userRs.setData(new UserRsBean.DataBean());
            userRs.getData().setUserManager(new UserRsBean.DataBean.UserManagerBean());
            userRs.getData().setGxShowExercise(new UserRsBean.DataBean.GxShowExerciseBean());
        }
        userRs.getData().setCourses(coursesBeans);
        // The record is saved before the maps are derived, so it holds the new course list even if
        // the default-course search finds nothing.
        aCache.put("userInfo", userRs);
        // Builds three views of the same courses: sub-course lists by course id, course id by
        // course name, and the full course bean by id. A repeated name keeps the last id seen.
        HashMap<Integer, List<SubCourseLocalBean>> coursesMap = new HashMap<>(16);
        HashMap<String, Integer> coursesIDMap = new HashMap<>(16);
        HashMap<Integer, UserRsBean.DataBean.CoursesBean> coursesDetailsMap = new HashMap<>(16);
        for (UserRsBean.DataBean.CoursesBean coursesBean : userRs.getData().getCourses()) {
            List<SubCourseLocalBean> subCourseList = new ArrayList<>();
            // Each child becomes a sub-course entry holding its name, id and course property.
            for (UserCourseDetailsDataDean childrensBean : coursesBean.getChildrens()) {
                subCourseList.add(new SubCourseLocalBean(childrensBean.getName(), childrensBean.getId(), childrensBean.getCourseProperty()));
            }
            coursesMap.put(coursesBean.getId(), subCourseList);
            coursesIDMap.put(coursesBean.getName(), coursesBean.getId());
            coursesDetailsMap.put(coursesBean.getId(), coursesBean);
            MyLog.INSTANCE.Logd("----------================" + new Gson().toJson(coursesBean));
        }
        setCoursesMap(coursesMap);
        setCoursesIDMap(coursesIDMap);
        // Must be saved before the loop below, because courseName2courseDetails reads this map
        // back from the cache.
        setCoursesDetailsMap(coursesDetailsMap);
        for (Map.Entry<Integer, UserRsBean.DataBean.CoursesBean> entry : coursesDetailsMap.entrySet()) {
            UserRsBean.DataBean.CoursesBean coursesBean = entry.getValue();
            // Only the course whose id matches the user's default course id is applied: its
            // sub-courses, its id and its bean become the current selection. If none matches, the
            // previous selection stays.
            if (userRs.getData().getDefaultCourseId() == coursesBean.getId()) {
                setSubCourseList((ArrayList<SubCourseLocalBean>) coursesMap.get(coursesBean.getId()));
                setCourseId(coursesBean.getId());
                setCorrentSelectCoursesBean(courseName2courseDetails(coursesBean.getName()));
                break;
            }
        }
    }

    public void setUserInfo(UserRsBean userRs) {
        aCache.put("userInfo", userRs);
        // The student id is kept as text under userId, which getUserId returns, giving "0" when it
        // was never set.
        aCache.put("userId", String.valueOf(userRs.getData().getGxStuId()));
        MyLog.INSTANCE.Logd("setUserInfo is   " + new Gson().toJson(userRs));
    }

    public String getUserId() {
        return aCache.getAsString("userId") == null ? "0" : aCache.getAsString("userId");
    }

    public MajorRsBean.VBean getDefaultMajor() {
        // With no saved major, the first entry of the stored major list is chosen, or a built-in
        // default when that list is empty or absent. Either choice is saved, so later calls return
        // it.
        if (aCache.getAsObject("major") == null) {
            List<MajorRsBean.VBean> vBeans = getMajorList();
            if (vBeans != null && !vBeans.isEmpty()) {
                setDefaultMajor(vBeans.get(0));
                return vBeans.get(0);
            } else {
                MajorRsBean.VBean vBean = new MajorRsBean.VBean();
                vBean.setId(1);
                vBean.setCourseId(491);
                vBean.setName("行政管理");
                setDefaultMajor(vBean);
                return vBean;
            }
        }
        return (MajorRsBean.VBean) aCache.getAsObject("major");
    }

    public void setDefaultMajor(MajorRsBean.VBean vBean) {
        aCache.put("major", vBean);
    }

    public MajorRsBean.VBean.SubCoursesBean getDefaultCourse() {
        return (MajorRsBean.VBean.SubCoursesBean) aCache.getAsObject("course");
    }

    public void setDefaultCourse(MajorRsBean.VBean.SubCoursesBean subCoursesBean) {
        // A null course is ignored. Otherwise its sub-course id is also stored as text for
        // getDefaultCourseId.
        if (subCoursesBean == null) return;
        aCache.put("course", subCoursesBean);
        aCache.put("subCourseId", String.valueOf(subCoursesBean.getSubCourseId()));
    }

    public String getDefaultCourseId() {
        return aCache.getAsString("subCourseId");
    }

    public List<MajorRsBean.VBean> getMajorList() {
        List<MajorRsBean.VBean> vBeans = null;
        try {
            String majorListStr = aCache.getAsString("Majorlist");
            // Any exception while reading or parsing is printed and null is returned; an empty
            // stored string also gives null.
            if (!majorListStr.isEmpty()) {
                vBeans = new Gson().fromJson(majorListStr, new TypeToken<List<MajorRsBean.VBean>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vBeans;
    }

    public void setMajorList(List<MajorRsBean.VBean> vBeans) {
        String majorListStr = "";
        // A null or empty list stores the empty string, which getMajorList reads back as null.
        if (vBeans != null && !vBeans.isEmpty()) {
            clear("Majorlist");
            // Stored as JSON text rather than as an object, and parsed back with a type token.
            majorListStr = new Gson().toJson(vBeans);
        }
        aCache.put("Majorlist", majorListStr);
    }


    public void clear(String key) {
        // Removes only this key, whereas clear() wipes every entry in the cache.
        aCache.remove(key);
    }

    public void clear() {
        aCache.clear();
    }

}
