/*
 * Field holders for the article list answer: code, msg and data, whose data_list holds each
 * article's id, title, cover and counts.
 */
package com.zenvalix.module_article_video_fifth_style.net;

import java.util.List;

/**
 * Response shape of http://video.example/api/v1/article.
 */
public class ArticleUtils {

  public static class ArticleResult {
    public int code;
    public String msg;
    public ArticleData data;
  }

  public static class ArticleData {
    public List<Article> data_list;
  }

  public static class Article {
    public String id;
    public String title;
    public String cover;
    public int like_count;
    public int view_count;
  }
}
