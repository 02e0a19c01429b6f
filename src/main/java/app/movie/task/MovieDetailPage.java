/*
 * Holds a movie's detail screen state. loadDetails fetches the details for movieId, rebuilds the
 * recommendation items, and then reloads the comments. getPraisePercent reads the loaded details,
 * so it needs loadDetails to have succeeded first. Both lists are cleared and refilled in place.
 */
package app.movie.task;

import app.model.ModelBinder;
import base.BaseModel;
import cellitem.CommentItem;
import cellitem.HotCategoryItem;
import com.zenlalio.tomMovie.domain.entity.Comment;
import com.zenlalio.tomMovie.domain.entity.MovieDetails;
import com.zenlalio.tomMovie.domain.entity.MovieWithTags;
import com.zenlalio.tomMovie.domain.entity.User;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import com.zenlalio.tomMovie.ui.view.MovieDetailView;

import java.util.ArrayList;
import java.util.List;

/** 影片详情页面的模型类 */
public class MovieDetailPage extends BaseModel {
    /** 影片ID */
    public int movieId;
    /** 影片详情 */
    public MovieDetails details;
    /** 推荐影片 */
    public List<HotCategoryItem> recommendations = new ArrayList<>();
    /** 评论列表 */
    public List<CommentItem> commentItems = new ArrayList<>();
    /** 正在回复的评论，发新评论时为null */
    public Comment replyTo;

    @Override
    public Class<? extends ModelBinder> getViewClass() {
        return MovieDetailView.class;
    }

    /** 加载详情、推荐和评论 */
    public void loadDetails() throws Exception {
        // The user id is sent only when someone is logged in, and null is sent otherwise.
        details = TomHttpUtils.getMovieDetails(movieId, User.isLogin() ? User.getCurrentUser().userid : null);
        recommendations.clear();
        // Null recommendations leave the list empty.
        if (details.recommendMovies != null) {
            for (MovieWithTags movie : details.recommendMovies) {
                recommendations.add(new HotCategoryItem(movie));
            }
        }
        // If this throws, details and recommendations have already been updated.
        loadComments();
    }

    /** 重新加载评论；列表对象不变，已绑定的适配器直接刷新即可 */
    public void loadComments() throws Exception {
        List<Comment> comments = TomHttpUtils.getComment(movieId);
        commentItems.clear();
        if (comments != null) {
            for (Comment comment : comments) {
                commentItems.add(new CommentItem(comment));
            }
        }
    }

    /** 点赞占赞踩总数的百分比，无人投票时为0 */
    public int getPraisePercent() {
        // Uses the first movieDetail entry. It throws if details was never loaded.
        MovieDetails.MovieDetail movie = details.movieDetail.get(0);
        int total = movie.zan + movie.cha;
        // Integer division truncates: zan 3 and cha 1 give 300 / 4 = 75, and zan 2 and cha 1 give
        // 66.
        return total == 0 ? 0 : movie.zan * 100 / total;
    }
}
