package com.ixlevio.dashboard.model

import com.google.gson.annotations.SerializedName

//Response class for video on dashboard
class DashboardVideoResponse(
    @SerializedName("link")
    val videoUrl: String? = null, // url for video load
    @SerializedName("count_for_full_video_show")
    val count_for_full_video_show: Int? = null, //count for showing the full video
    @SerializedName("count_for_app_launch_video_show")
    val count_for_app_launch_video_show: Int? = null, //count for showing the video on app launch
    @SerializedName("cross_until")
    val cross_until: Int? = null,
)
