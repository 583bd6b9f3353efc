package app.report.asset;

import android.content.Context;

import app.chart.format.ChartBuilder;
import app.report.asset.grouping.AssetReportGrouper;
import app.reports.data.ReportRepository;
import app.time.TimeProvider;

import dagger.MembersInjector;

/**
 * This injects into AssetReportViewHolder, and field names differ from the method names: the
 * repository goes to reportRequest, the grouper to assetReportUtil and the time provider to
 * reportUtil.
 */
public abstract class AssetReportViewHolderInjector implements MembersInjector<AssetReportViewHolder> {
    public static void injectContext(AssetReportViewHolder target, Context o) {
        target.mContext = o;
    }

    public static void injectDataSource(AssetReportViewHolder target, ReportRepository o) {
        target.httpReportRequest = o;
    }

    public static void injectChartBuilder(AssetReportViewHolder target, ChartBuilder o) {
        target.chartBuilder = o;
    }

    public static void injectAssetReportUtil(AssetReportViewHolder target, AssetReportGrouper o) {
        target.assetReportUtil = o;
    }

    public static void injectReportUtil(AssetReportViewHolder target, TimeProvider o) {
        target.reportUtil = o;
    }
}
