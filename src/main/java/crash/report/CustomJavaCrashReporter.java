/*
 * Follows the base reporter and adds one step. fillReport lets CrashReporter fill the result
 * first. It then appends a TipDialogBuilder record for processName with the installer id, the
 * collector start time and info.b(). Unlike AnrReporter, it adds no process name extra and makes
 * no ReportWriter call.
 */
package crash.report;

import sdk.core.SdkRuntime;

import sdk.data.ReportResult;
import sdk.data.TipDialogBuilder;

import android.content.Context;

import com.bytedance.d.hc.b;

@Deprecated
class CustomJavaCrashReporter extends CrashReporter {

    CustomJavaCrashReporter(Context context, ReportConfig config, ReportInfo info) {
        super(b.CUSTOM_JAVA, context, config, info);
    }

    @Override
    public ReportResult fillReport(ReportResult result) {
        ReportResult superResult = super.fillReport(result);
        TipDialogBuilder entry = TipDialogBuilder.create(processName);
        entry.setAppId(SdkRuntime.getInstaller().getId());
        entry.setStartTime(SdkRuntime.getCollector().getStartTime());
        entry.setExtra(info.b());
        superResult.addRecord(entry);
        return superResult;
    }
}
