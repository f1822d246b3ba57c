/*
 * Field holders for the video list answer: code, msg and data, whose search_lists holds each
 * video's id, title, cover and counts.
 */
package com.zenvalix.module_article_video_fifth_style.net;

import java.util.List;

/**
 * Response shape of http://video.example/api/v1/getBsyPlist.
 */
public class VideoUtils {

  public static class VideoResult {
    public int code;
    public String msg;
    public VideoData data;
  }

  public static class VideoData {
    public List<VideoInfo> search_lists;
  }

  public static class VideoInfo {
    public String id;
    public String title;
    public String cover;
    public int like_count;
    public int view_count;
  }
}
