/*
 * Static setters that write an AssetReportViewHolder's dependencies straight into its fields: the
 * context, repository, chart builder, grouper and time provider. They assign directly, so those
 * fields must be reachable from this package. None checks for null, and a later call replaces the
 * earlier value.
 */
package app.report.asset;

import android.content.Context;

import app.chart.format.ChartBuilder;
import app.report.asset.grouping.AssetReportGrouper;
import app.reports.data.ReportRepository;
import app.time.TimeProvider;

import dagger.MembersInjector;

/**
 * This injects into AssetReportViewHolder; injectDataSource fills reportRepository.
 */
public abstract class AssetReportViewHolderInjector implements MembersInjector<AssetReportViewHolder> {
    /**
     * The field written is mContext, not a field named context.
     */
    public static void injectContext(AssetReportViewHolder target, Context o) {
        target.mContext = o;
    }

    public static void injectDataSource(AssetReportViewHolder target, ReportRepository o) {
        target.reportRepository = o;
    }

    public static void injectChartBuilder(AssetReportViewHolder target, ChartBuilder o) {
        target.chartBuilder = o;
    }

    public static void injectAssetReportGrouper(AssetReportViewHolder target, AssetReportGrouper o) {
        target.assetReportGrouper = o;
    }

    public static void injectTimeProvider(AssetReportViewHolder target, TimeProvider o) {
        target.timeProvider = o;
    }
}
