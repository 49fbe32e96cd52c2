/*
 * Extends the base CrashReporter result for this report kind. fillReport first lets the superclass
 * fill the result. It then appends a TipDialogBuilder record for processName, carrying the
 * installer id, the collector start time and info.b(). Next it adds the formatted process name as
 * the "process_name" extra. Last, it passes the result, the record and SDK_INFO to
 * ReportWriter.write.
 */
package crash.report;

import sdk.core.SdkRuntime;

import sdk.data.ReportResult;
import sdk.data.TipDialogBuilder;

import util.ProcessNames;

import util.ReportWriter;

import android.content.Context;

import com.bytedance.d.hc.b;

class AnrReporter extends CrashReporter {

    AnrReporter(Context context, ReportConfig config, ReportInfo info) {
        super(b.ANR, context, config, info);
    }

    @Override
    public ReportResult fillReport(ReportResult result) {
        ReportResult superResult = super.fillReport(result);
        TipDialogBuilder entry = TipDialogBuilder.create(processName);
        entry.setAppId(SdkRuntime.getInstaller().getId());
        entry.setStartTime(SdkRuntime.getCollector().getStartTime());
        entry.setExtra(info.b());
        superResult.addRecord(entry);
        superResult.addExtra("process_name", ProcessNames.format(processName));
        ReportWriter.write(superResult, entry, SDK_INFO);
        return superResult;
    }
}
