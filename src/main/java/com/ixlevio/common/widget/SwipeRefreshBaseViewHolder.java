package com.ixlevio.common.widget;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * Base of the screens' controllers that show a list under pull-to-refresh: it binds the views
 * (ButterKnife), keeps the swipe container and the message view of the layout's no_data_layout,
 * shows and hides the loading state, and registers the controller with the event bus.
 * A pull calls onRefresh, which runs each refresh hook; a subclass overrides the one it uses.
 */
public class SwipeRefreshBaseViewHolder extends RecyclerView.ViewHolder
    implements SwipeRefreshLayout.OnRefreshListener {

  /** The no_data_layout of a screen: three lines of text, an image and an action. */
  public static class MessageView {
    private final View layout;
    private final TextView mainLine;
    private final TextView typeOfData;
    private final TextView actionPerform;
    private final ImageView image;

    public MessageView(View root) {
      layout = root.findViewById(com.ixlevio.R.id.no_data_layout);
      mainLine = layout == null ? null : layout.findViewById(com.ixlevio.R.id.main_line);
      typeOfData = layout == null ? null : layout.findViewById(com.ixlevio.R.id.type_of_data);
      actionPerform = layout == null ? null : layout.findViewById(com.ixlevio.R.id.action_perform);
      image = layout == null ? null : layout.findViewById(com.ixlevio.R.id.chart_image);
    }

    public void setMessages(String main, String type, String action) {
      if (mainLine != null) mainLine.setText(main);
      if (typeOfData != null) typeOfData.setText(type);
      if (actionPerform != null) actionPerform.setText(action);
    }

    public void setText(String main, String type, String action) {
      setMessages(main, type, action);
    }

    public void setMessage(String main, String type, String action) {
      setMessages(main, type, action);
    }

    public void setTexts(String main, String type, String action) {
      setMessages(main, type, action);
    }

    public void setImage(Drawable drawable) {
      if (image != null) {
        image.setImageDrawable(drawable);
        image.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
      }
    }

    public void showActionButton() {
      if (actionPerform != null) actionPerform.setVisibility(View.VISIBLE);
    }

    /** Shown again with the texts it holds. */
    public void refreshState() {
    }

    public void show() {
      if (layout != null) layout.setVisibility(View.VISIBLE);
    }

    public void hide() {
      if (layout != null) layout.setVisibility(View.GONE);
    }

    public void showLayout() {
      show();
    }

    public void hideLayout() {
      hide();
    }

    public boolean isShown() {
      return layout != null && layout.getVisibility() == View.VISIBLE;
    }

    /** The texts shown, line by line. */
    public String getText() {
      return (mainLine == null ? "" : mainLine.getText()) + "\n"
          + (typeOfData == null ? "" : typeOfData.getText()) + "\n"
          + (actionPerform == null ? "" : actionPerform.getText());
    }
  }

  public SwipeRefreshLayout swipeContainer;
  public View progressBar;
  /** The same message view under each name the controllers use. */
  public MessageView messageView;
  public MessageView loadingDialog;
  public MessageView noDataView;
  public MessageView statusView;
  public MessageView errorView;
  public MessageView placeholderView;
  public MessageView emptyStateView;
  public MessageView error_layout;
  public MessageView emptyState;

  public SwipeRefreshBaseViewHolder(@NonNull View view) {
    super(view);
    findBaseViews(view);
  }

  private void findBaseViews(View view) {
    SwipeRefreshLayout swipe = view.findViewById(com.quicktrack24.R.id.swipeContainer);
    if (swipe != null) swipeContainer = swipe;
    View progress = view.findViewById(com.quicktrack24.R.id.progress_bar);
    if (progress != null) progressBar = progress;
    MessageView message = new MessageView(view);
    messageView = message;
    loadingDialog = message;
    noDataView = message;
    statusView = message;
    errorView = message;
    placeholderView = message;
    emptyStateView = message;
    error_layout = message;
    emptyState = message;
  }

  // Setup: each binds the views and wires the pull to onRefresh.

  public void bindViews(View view) {
    ButterKnife.bind(this, view);
    findBaseViews(view);
    if (swipeContainer != null) swipeContainer.setOnRefreshListener(this);
  }

  public void initViews(View view) {
    bindViews(view);
  }

  public void initView(View view) {
    bindViews(view);
  }

  public void init(View view) {
    bindViews(view);
  }

  public void initPlaceholder(View view) {
    findBaseViews(view);
  }

  public void setupSwipeRefresh(View view) {
    findBaseViews(view);
    if (swipeContainer != null) swipeContainer.setOnRefreshListener(this);
  }

  /** A pull runs refresh and onSwipeRefresh, whatever the holder's own onRefresh does. */
  public void initSwipeRefresh(View view) {
    findBaseViews(view);
    if (swipeContainer != null) {
      swipeContainer.setOnRefreshListener(() -> {
        refresh();
        onSwipeRefresh();
      });
    }
  }

  /** Finds the swipe container, progress bar and message view under the holder's own view. */
  public void setupViews() {
    findBaseViews(itemView);
  }

  public void initRefresh() {
    if (swipeContainer != null) swipeContainer.setOnRefreshListener(this);
  }

  /** Registers with the event bus. */
  public void init() {
    registerEventBus();
  }

  // Loading state: the swipe container's spinner and the progress bar, if the layout has one.

  private void setLoading(boolean loading) {
    if (swipeContainer != null) swipeContainer.setRefreshing(loading);
    if (progressBar != null) progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
  }

  public boolean isLoading() {
    return swipeContainer != null && swipeContainer.isRefreshing();
  }

  public void startLoading() {
    setLoading(true);
  }

  public void stopLoading() {
    setLoading(false);
  }

  public void showLoading() {
    setLoading(true);
  }

  public void hideLoading() {
    setLoading(false);
  }

  public void startRefreshing() {
    setLoading(true);
  }

  public void stopRefreshing() {
    setLoading(false);
  }

  public void showRefreshing() {
    setLoading(true);
  }

  public void hideRefreshing() {
    setLoading(false);
  }

  public void showProgress() {
    setLoading(true);
  }

  public void hideProgress() {
    setLoading(false);
  }

  public void showLoader() {
    setLoading(true);
  }

  // Refresh hooks: a pull runs each; subclasses override the one they use.

  @Override
  public void onRefresh() {
    refresh();
    refreshData();
    reloadReports();
    reloadReport();
    onRefreshRequested();
  }

  public void refresh() {
  }

  public void refreshData() {
  }

  public void reloadReports() {
  }

  public void reloadReport() {
  }

  public void onRefreshRequested() {
  }

  public void onSwipeRefresh() {
  }

  // Event bus and lifecycle.

  public void registerEventBus() {
    if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
  }

  public void unregisterEventBus() {
    if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
  }

  public void unregister() {
    unregisterEventBus();
  }

  public void resume() {
    registerEventBus();
  }

  public void pause() {
    unregisterEventBus();
  }

  public void onAttach() {
  }

  public void attach() {
    registerEventBus();
    onAttach();
  }

  public void detach() {
    unregisterEventBus();
  }

  public void release() {
    unregisterEventBus();
  }

  public void releaseResources() {
    unregisterEventBus();
  }

  public void cleanUp() {
    unregisterEventBus();
  }

  public void destroy() {
    unregisterEventBus();
    destroyViews();
  }

  public void destroyViews() {
    if (swipeContainer != null) swipeContainer.setOnRefreshListener(null);
  }
}
