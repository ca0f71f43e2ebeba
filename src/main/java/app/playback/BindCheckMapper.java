/*
 * Turns a screen bind response into a follow-up bind-check request. When the response has company
 * data, it first stores the masked administrator phone, the screen category and the company,
 * screen, tag and category names, and sets AppConfig.exclusiveScreen from screenCategory. It then
 * takes one of three paths. It re-checks by bindCode when the flag allows it, or it records the
 * device as bound, posts a settings sync and checks by device code or screen id. Otherwise it only
 * marks the check as done. Both request paths pass each result to BindStatusChecker.
 */
package app.playback;

import android.text.TextUtils;

import app.core.AppConfig;
import app.core.util.ThreadDispatch;
import app.net.api.ApiService;
import app.net.api.BindStatusChecker;
import app.core.net.data.response.model.ScreenIdInfo;
import app.storage.cleanup.PrefsStore;
import com.tools.logging.core.util.LogUtils;

import io.reactivex.functions.Function;

/**
 * 绑定结果映射
 */
public final class BindCheckMapper implements Function {
    /**
     * Only the exact string "true" turns on the bindCode re-check; null or any other value falls
     * through to the bound test.
     */
    public final String bindFlag;

    public BindCheckMapper(String bindFlag) {
        this.bindFlag = bindFlag;
    }

    @Override
    public Object apply(Object obj) {
        // Throws ClassCastException unless the upstream value is a ScreenIdInfo. All stored values
        // go to the "persist_db" store, which is written only when company is present.
        ScreenIdInfo bindResponse = (ScreenIdInfo) obj;
        if (bindResponse.company != null) {
            //保存管理员手机号(显示部分手机号)
            if (!bindResponse.administrator.phone.isEmpty()) {
                StringBuilder phoneNumberStringBuilder = new StringBuilder(bindResponse.administrator.phone);
                // Keeps the first three and last four characters, so an 11-digit number such as
                // 13812345678 is stored as 138****5678.
                phoneNumberStringBuilder.replace(3, phoneNumberStringBuilder.length() - 4, "****");
                PrefsStore.putString("persist_db", "administrator", phoneNumberStringBuilder.toString());
            }
            //保存屏幕状态
            PrefsStore.putString("persist_db", "screen_category", bindResponse.screenCategory);
            //保存当前单位ID
            PrefsStore.putString("persist_db", "company_id", bindResponse.administrator.companyId);
            //保存单位名称
            PrefsStore.putString("persist_db", "company_name", bindResponse.company.companyName);
            //保存屏幕名称
            PrefsStore.putString("persist_db", "screen_name", bindResponse.company.screenName);
            //保存TAG名称
            PrefsStore.putString("persist_db", "tag_name", bindResponse.company.tagName);
            //保存分类名称
            PrefsStore.putString("persist_db", "category_name", bindResponse.company.categoryName);
            //控制是否播放
            AppConfig.exclusiveScreen = Boolean.parseBoolean(bindResponse.screenCategory);
        }
        // This branch wins even when bound is also set, and it leaves AppConfig.bound and
        // device_binded unchanged.
        if ("true".equals(bindFlag) && bindResponse.isSuccess() && !TextUtils.isEmpty(bindResponse.bindCode)) {
            LogUtils.info("device_bind", "设备绑定过开始校验1");
            //绑定过 再走校验
            return new ApiService(AppConfig.host("https://server.example"))
                    .api.bindCheck(bindResponse.bindCode)
                    .doOnNext(BindStatusChecker.INSTANCE);
        } else if (bindResponse.bound) {
            PrefsStore.putString("persist_db", "device_binded", "true");
            LogUtils.info("device_bind", "设备绑定过开始校验2");
            AppConfig.bound = true;
            ThreadDispatch.post(SettingsSyncer.INSTANCE, null);//执行绑定设备配置
            // Uses the company device code when company data came back, and falls back to screenId
            // otherwise.
            return new ApiService(AppConfig.host("https://server.example"))
                    .api.bindCheck(bindResponse.company != null ? bindResponse.company.deviceCode : bindResponse.screenId)
                    .doOnNext(BindStatusChecker.INSTANCE);
        } else {//没有绑定过
            LogUtils.info("device_bind", "设备还未绑定，无需校验");
            // Finishes the check with no network request.
            AppConfig.bindChecked = true;
        }
        // Reached only from the not-bound branch.
        return null;
    }
}
