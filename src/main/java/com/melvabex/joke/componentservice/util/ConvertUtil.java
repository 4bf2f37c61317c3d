/*
 * Turns the app's media, article and comment beans into view and sharing models: cells for a
 * three-column media grid, beans for the photo browser, share beans, and conversions between
 * picker LocalMedia, publish requests and JokeMedia. Every method is static and keeps no state;
 * the shared pieces are the SHARE_TYPE_* codes and the private helpers setRowParam, getImageUrl
 * and fillShareBean. For the grid, the list form of convertFromJokeMedia walks the media and calls
 * the single-item form, which picks an item type and then a row value from list size and index.
 * For sharing, each method first builds a link bean, then lets the first media item refine its
 * share type through fillShareBean.
 */
package com.melvabex.joke.componentservice.util;

import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.Utils;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.melvabex.joke.baselibrary.utils.jumpPic.BrowseMedia;
import com.melvabex.joke.baselibrary.utils.jumpPic.BrowsePhotoBean;
import com.melvabex.joke.baselibrary.widget.gridview.GridViewItem;
import com.melvabex.joke.componentservice.R;
import com.melvabex.joke.componentservice.http.bean.MyCommentBean;
import com.melvabex.joke.componentservice.http.bean.PublishMediaRequest;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;
import com.melvabex.joke.componentservice.module.joke.bean.JokeMedia;
import com.melvabex.joke.componentservice.module.share.bean.ShareBean;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;
import com.melvabex.joke.componentservice.util.exception.utils.ExceptionBean;
import com.melvabex.joke.componentservice.util.exception.utils.ExceptionUtils;
import com.melvabex.joke.http.ApiSupportFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class ConvertUtil {


    /**
     * Share type codes written into ShareBean. LINK is the fallback for no media, for an
     * unrecognised photo path and whenever the photo types are not chosen.
     */
    public static final int SHARE_TYPE_LINK = 1;//链接分享
    public static final int SHARE_TYPE_PHOTO_NORMAL = 2;
    public static final int SHARE_TYPE_PHOTO_GIF = 3;
    public static final int SHARE_TYPE_PHOTO_LONG = 4;
    public static final int SHARE_TYPE_VIDEO = 5;

    /**
     * 转换多媒体
     */
    public static List<GridViewItem> convertFromJokeMedia(List<JokeMedia> jokeMediaList) {
        // Always returns a non-null list, empty for null or empty input. Items whose conversion
        // yields null are dropped, so the result can be shorter than the input.
        List<GridViewItem> mediaList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(jokeMediaList)) {
            int size = jokeMediaList.size();
            for (int i = 0; i < size; i++) {
                // Passes the input size and index, not the output count, so layout is computed
                // from the original list even when earlier items were dropped.
                GridViewItem gridViewItem = ConvertUtil.convertFromJokeMedia(jokeMediaList.get(i), size, i);
                if (gridViewItem != null) {
                    mediaList.add(gridViewItem);
                }
            }
        }

        return mediaList;
    }

    /**
     * 多图浏览
     */
    public static BrowsePhotoBean convertFromComment(JokeComment commentBean, int postion) {
        // The comment flag makes shareFromBrowse build a link that carries both the article id and
        // this comment id.
        BrowsePhotoBean browsePhotoBean = new BrowsePhotoBean();

        browsePhotoBean.setCommentPic(true);
        browsePhotoBean.setArticleId(commentBean.belongArticleId);
        browsePhotoBean.setCommentId(commentBean.commentId);

        browsePhotoBean.setPosition(postion);
        List<BrowseMedia> browseMediaList = new ArrayList<>();
        List<JokeMedia> jokeMediaLists = commentBean.mediaList;
        // A null or empty media list yields an empty browse list rather than null.
        if (!CollectionUtils.isEmpty(commentBean.mediaList)) {
            for (JokeMedia jokeMedia : jokeMediaLists) {
                BrowseMedia browseMedia = new BrowseMedia();
                browseMedia.setThumbUrl(jokeMedia.coverUrl);
                browseMedia.setUrl(jokeMedia.mediaUrl);
                browseMedia.setH(jokeMedia.mediaHeight);
                browseMedia.setW(jokeMedia.mediaWidth);
                browseMedia.setDownLoadUrl(jokeMedia.downloadUrl);
                // Maps gif to 1, normal to 0 and longPic to 2. Any other media type, video
                // included, is left with whatever type BrowseMedia starts with.
                if ("gif".equals(jokeMedia.mediaType)) {
                    browseMedia.setType(1);
                } else if ("normal".equals(jokeMedia.mediaType)) {
                    browseMedia.setType(0);
                } else if ("longPic".equals(jokeMedia.mediaType)) {
                    browseMedia.setType(2);
                }
                browseMediaList.add(browseMedia);
            }
        }
        browsePhotoBean.setBrowseMediaList(browseMediaList);

        return browsePhotoBean;
    }


    /**
     * 多图浏览
     */
    public static BrowsePhotoBean convertFromJokeMedia(JokeArticle jokeArticle, int postion) {
        // Article form: it fills category and text content but leaves the comment flag unset, so
        // shareFromBrowse builds a link with the article id only.
        BrowsePhotoBean browsePhotoBean = new BrowsePhotoBean();
        browsePhotoBean.setCategoryCode(jokeArticle.categoryCode);
        browsePhotoBean.setContent(jokeArticle.textContent);
        browsePhotoBean.setArticleId(jokeArticle.getArticleId());
        browsePhotoBean.setPosition(postion);
        List<BrowseMedia> browseMediaList = new ArrayList<>();
        List<JokeMedia> jokeMediaLists = jokeArticle.jokeMediaList;
        if (!CollectionUtils.isEmpty(jokeArticle.jokeMediaList)) {
            for (JokeMedia jokeMedia : jokeMediaLists) {
                BrowseMedia browseMedia = new BrowseMedia();
                browseMedia.setThumbUrl(jokeMedia.coverUrl);
                browseMedia.setUrl(jokeMedia.mediaUrl);
                browseMedia.setH(jokeMedia.mediaHeight);
                browseMedia.setW(jokeMedia.mediaWidth);
                browseMedia.setDownLoadUrl(jokeMedia.downloadUrl);
                if ("gif".equals(jokeMedia.mediaType)) {
                    browseMedia.setType(1);
                } else if ("normal".equals(jokeMedia.mediaType)) {
                    browseMedia.setType(0);
                } else if ("longPic".equals(jokeMedia.mediaType)) {
                    browseMedia.setType(2);
                }
                browseMediaList.add(browseMedia);
            }
        }
        browsePhotoBean.setBrowseMediaList(browseMediaList);

        return browsePhotoBean;
    }

    /**
     * Builds a browser bean from a bare media list. It sets the comment flag but no article or
     * comment id, so any link later built from it has neither.
     */
    public static BrowsePhotoBean JokeMediaConvertBrowsePhoto(List<JokeMedia> jokeMediaList, int position) {
        BrowsePhotoBean browsePhotoBean = new BrowsePhotoBean();
        browsePhotoBean.setPosition(position);
        browsePhotoBean.setCommentPic(true);
        List<BrowseMedia> browseMediaList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(jokeMediaList)) {
            for (JokeMedia jokeMedia : jokeMediaList) {
                BrowseMedia browseMedia = new BrowseMedia();
                browseMedia.setThumbUrl(jokeMedia.coverUrl);
                browseMedia.setUrl(jokeMedia.mediaUrl);
                browseMedia.setH(jokeMedia.mediaHeight);
                browseMedia.setW(jokeMedia.mediaWidth);
                browseMedia.setDownLoadUrl(jokeMedia.downloadUrl);
                if ("gif".equals(jokeMedia.mediaType)) {
                    browseMedia.setType(1);
                } else if ("normal".equals(jokeMedia.mediaType)) {
                    browseMedia.setType(0);
                } else if ("longPic".equals(jokeMedia.mediaType)) {
                    browseMedia.setType(2);
                }
                browseMediaList.add(browseMedia);
            }
        }
        browsePhotoBean.setBrowseMediaList(browseMediaList);

        return browsePhotoBean;
    }


    /**
     * 如果是图片，需要考虑到 拉伸/挤压 展示效果
     */
    public static GridViewItem convertFromJokeMedia(JokeMedia jokeMedia, int dataSize, int pos) {
        // Returns null when the media is null, has no type or has a type outside the four handled
        // below.
        GridViewItem gridViewItem = null;
        if (jokeMedia != null) {
            // An empty type is reported through ExceptionUtils with the media URL before the item
            // is skipped.
            if (TextUtils.isEmpty(jokeMedia.mediaType)) {
                ExceptionBean exceptionBean = new ExceptionBean(Utils.getApp(), "媒体资源类型为null", "jokeMedia url : " + jokeMedia.mediaUrl);
                ExceptionUtils.reportException(Utils.getApp(), exceptionBean);
                return null;
            }
            // Grid item types are gif 3, longPic 2, normal 1 and video 4. An unknown string
            // matches no case and returns null silently, without a report.
            switch (jokeMedia.mediaType) {
                case "gif":
                    gridViewItem = new GridViewItem(getImageUrl(jokeMedia), 3);
                    break;
                case "longPic":
                    gridViewItem = new GridViewItem(getImageUrl(jokeMedia), 2);
                    break;
                case "normal":
                    gridViewItem = new GridViewItem(getImageUrl(jokeMedia), 1);
                    break;
                case "video":
                    gridViewItem = new GridViewItem(getImageUrl(jokeMedia), 4);
                    break;
            }


            // Size, duration and row value are set only on a created item; the image shown is the
            // cover or, failing that, the media URL.
            if (gridViewItem != null) {
                gridViewItem.setDuration(jokeMedia.getVideoDuration());
                gridViewItem.setWidth(jokeMedia.getMediaWidth());
                gridViewItem.setHeight(jokeMedia.getMediaHeight());

                setRowParam(gridViewItem, dataSize, pos);
            }
        }

        return gridViewItem;
    }

    /**
     * 设置横向的图片占比
     * 共3列
     */
    private static void setRowParam(GridViewItem gridViewItem, int dataSize, int position) {
        // Chooses the row value per item in a three-column grid. Sizes 1 and 7 give the first item
        // 1 and the rest 3; sizes 2 and 4 give every item 2; sizes 5 and 8 give the first two 2
        // and the rest 3; any other size gives 3. Example: size 5, index 3 reaches case 5, fails
        // index < 2 and gets 3.
        switch (dataSize) {
            case 1:
            case 7:
                if (position == 0) {
                    setItemRowCount(gridViewItem, 1);
                } else {
                    setItemRowCount(gridViewItem, 3);
                }
                break;
            case 2:
            case 4:
                setItemRowCount(gridViewItem, 2);
                break;
            case 5:
            case 8:
                if (position < 2) {
                    setItemRowCount(gridViewItem, 2);
                } else {
                    setItemRowCount(gridViewItem, 3);
                }
                break;
            default:
                setItemRowCount(gridViewItem, 3);
                break;
        }
    }

    private static void setItemRowCount(GridViewItem gridViewItem, int rowCount) {
        gridViewItem.setRowCount(rowCount);
    }

    private static String getImageUrl(JokeMedia jokeMedia) {
        String coverUrl = jokeMedia.coverUrl;
        // ObjectUtils.isEmpty treats null and an empty string alike, so either one falls back to
        // the full media URL.
        coverUrl = ObjectUtils.isEmpty(coverUrl) ? jokeMedia.mediaUrl : coverUrl;
        return coverUrl;
    }

    /**
     * Share bean for a comment on an article: the article text becomes the title and the comment
     * text the content.
     */
    public static ShareBean JokeCommentConvertShareBean(JokeComment jokeComment, JokeArticle jokeArticle) {
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(jokeArticle.getTextContent());
        shareBean.setContent(jokeComment.getContent());
        shareBean.setLogoIcon(R.drawable.icon_logo);
        shareBean.setCommentShare(true);
        shareBean.setJokeComment(jokeComment);
        // The detail link carries the article id and the comment id, and is passed through
        // ApiSupportFactory.serverUrl.
        shareBean.setLinkUrl(ApiSupportFactory.serverUrl("http://203.0.113.10:3004/detail?id=" + jokeArticle.articleId + "&commentId=" + jokeComment.commentId));
        shareBean.setArticleId(jokeArticle.articleId);
        // The report option shows only when the signed-in user is not the comment author. The
        // current user id and the comment author must both be non-null here.
        shareBean.setShowRepot(!UserInfoServiceHelper.getInstance().getUserId().equals(jokeComment.author.getUserId()));
        // The download URL comes from the comment's first media and is filled only for video;
        // other types get an empty string.
        if (!ObjectUtils.isEmpty(jokeComment.getMediaList())) {
            JokeMedia jokeMedia = jokeComment.getMediaList().get(0);
            shareBean.setDownLoadUrl("video".equals(jokeMedia.mediaType) ? jokeMedia.getDownLoadUrl() : "");
            shareBean.setVideoType("video".equals(jokeMedia.mediaType));
        }
        // The article's first media then sets share type and photo fields. Because the comment
        // flag is already true, fillShareBean leaves the download URL above untouched, and passing
        // false turns every photo type into LINK while video stays VIDEO.
        List<JokeMedia> mediaDTOList = jokeArticle.jokeMediaList;
        if (mediaDTOList != null) {
            int size = mediaDTOList.size();
            if (size > 0) {
                JokeMedia mediaDTO = mediaDTOList.get(0);
                fillShareBean(shareBean, mediaDTO, false);
            } else {
                shareBean.setShareType(ConvertUtil.SHARE_TYPE_LINK);
            }
        } else {
            shareBean.setShareType(ConvertUtil.SHARE_TYPE_LINK);
        }

        return shareBean;
    }


    /**
     * Same flow as JokeCommentConvertShareBean for the user's own comment list. A JokeComment
     * holding only the comment id and author is built so the share bean still carries a comment.
     */
    public static ShareBean myCommentConvertShareBean(MyCommentBean myCommentBean, JokeArticle jokeArticle) {
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(jokeArticle.getTextContent());
        shareBean.setContent(myCommentBean.content);
        shareBean.setLogoIcon(R.drawable.icon_logo);
        shareBean.setCommentShare(true);

        JokeComment jokeComment = new JokeComment();
        jokeComment.setCommentId(myCommentBean.commentId);
        jokeComment.setAuthor(myCommentBean.user);
        shareBean.setJokeComment(jokeComment);

        shareBean.setLinkUrl(ApiSupportFactory.serverUrl("http://203.0.113.10:3004/detail?id=" + jokeArticle.articleId + "&commentId=" + myCommentBean.commentId));
        shareBean.setArticleId(jokeArticle.articleId);
        // Needs a non-null user on the comment bean and a current user id.
        shareBean.setShowRepot(!UserInfoServiceHelper.getInstance().getUserId().equals(myCommentBean.user.getUserId()));
        if (!ObjectUtils.isEmpty(myCommentBean.mediaList)) {
            JokeMedia jokeMedia = myCommentBean.mediaList.get(0);
            shareBean.setDownLoadUrl("video".equals(jokeMedia.mediaType) ? jokeMedia.getDownLoadUrl() : "");
            shareBean.setVideoType("video".equals(jokeMedia.mediaType));
        }
        List<JokeMedia> mediaDTOList = jokeArticle.jokeMediaList;
        if (mediaDTOList != null) {
            int size = mediaDTOList.size();
            if (size > 0) {
                JokeMedia mediaDTO = mediaDTOList.get(0);
                fillShareBean(shareBean, mediaDTO, false);
            } else {
                shareBean.setShareType(ConvertUtil.SHARE_TYPE_LINK);
            }
        } else {
            shareBean.setShareType(ConvertUtil.SHARE_TYPE_LINK);
        }

        return shareBean;
    }

    /**
     * Article share. A null or empty media list, or isShareLinke set to true, gives LINK.
     */
    public static ShareBean share(JokeArticle jokeArticle, boolean isShareLinke) {
        ShareBean builder = new ShareBean();
        builder.setCategoryCode(jokeArticle.categoryCode);
        builder.setArticleId(jokeArticle.articleId);
        builder.setLinkUrl(ApiSupportFactory.serverUrl("http://203.0.113.10:3004/detail?id=" + jokeArticle.articleId));
        builder.setTitle(jokeArticle.textContent);
        builder.setContent(jokeArticle.textContent);

        builder.setLogoIcon(R.drawable.icon_logo);
        builder.setJokeArticle(jokeArticle);
        // Report is offered only when the viewer is not the article author; the author must be
        // non-null.
        builder.setShowRepot(!UserInfoServiceHelper.getInstance().getUserId().equals(jokeArticle.author.getUserId()));
        List<JokeMedia> mediaDTOList = jokeArticle.jokeMediaList;
        if (mediaDTOList != null) {
            int size = mediaDTOList.size();
            if (size > 0) {
                JokeMedia mediaDTO = mediaDTOList.get(0);
                // The video flag is taken from the first media before fillShareBean runs.
                builder.setVideoType("video".equals(mediaDTO.mediaType));
                fillShareBean(builder, mediaDTO, isShareLinke);
            } else {
                builder.setShareType(ConvertUtil.SHARE_TYPE_LINK);
            }
        } else {
            builder.setShareType(ConvertUtil.SHARE_TYPE_LINK);
        }
        // This runs last and overrides whatever fillShareBean chose, VIDEO included. Example: a
        // normal photo with true gets PHOTO_NORMAL in fillShareBean and is then reset to LINK;
        // with false, a photo gets LINK and a video gets VIDEO.
        if(isShareLinke){
            builder.setShareType(ConvertUtil.SHARE_TYPE_LINK);
        }
        return builder;
    }

    /**
     * 分享链接是带文案的图片
     */
    private static void fillShareBean(ShareBean shareBean, JokeMedia mediaDTO, boolean isShareLinke) {
        String type = mediaDTO.mediaType;
        // Only non-comment shares take the download URL from this media; comment shares keep the
        // value set from the comment's own media.
        if (!shareBean.isCommentShare())
            shareBean.setDownLoadUrl(mediaDTO.downloadUrl);
        // A video keeps VIDEO whatever the flag is. The photo types become their PHOTO_* code only
        // when isShareLinke is true, otherwise LINK. An unknown type changes nothing, so the share
        // type stays at ShareBean's starting value.
        if ("video".equals(type)) {
            shareBean.setShareType(ConvertUtil.SHARE_TYPE_VIDEO);
            shareBean.setThumbUrl(mediaDTO.coverUrl);
            shareBean.setPhotoUrl(mediaDTO.mediaUrl);
        } else if ("longPic".equals(type)) {
            shareBean.setShareType(isShareLinke ? ConvertUtil.SHARE_TYPE_PHOTO_LONG : ConvertUtil.SHARE_TYPE_LINK);
            shareBean.setPhotoUrl(mediaDTO.mediaUrl);
            shareBean.setThumbUrl(mediaDTO.coverUrl);
            // The photo file is looked up through FrescoUtil by the media URL.
            shareBean.setPhotoFile(FrescoUtil.getFileByUrl(mediaDTO.mediaUrl));
        } else if ("normal".equals(type)) {
            shareBean.setShareType(isShareLinke ? ConvertUtil.SHARE_TYPE_PHOTO_NORMAL : ConvertUtil.SHARE_TYPE_LINK);
            shareBean.setPhotoUrl(mediaDTO.mediaUrl);
            // For normal photos the media URL itself is the thumbnail, not the cover.
            shareBean.setThumbUrl(mediaDTO.mediaUrl);
            shareBean.setPhotoFile(FrescoUtil.getFileByUrl(mediaDTO.mediaUrl));
        } else if ("gif".equals(type)) {
            shareBean.setShareType(isShareLinke ? ConvertUtil.SHARE_TYPE_PHOTO_GIF : ConvertUtil.SHARE_TYPE_LINK);
            shareBean.setPhotoUrl(mediaDTO.mediaUrl);
            shareBean.setThumbUrl(mediaDTO.coverUrl);
            shareBean.setPhotoFile(FrescoUtil.getFileByUrl(mediaDTO.mediaUrl));
        }
    }

    /**
     * Returns null, not an empty list, for null or empty input. A null element becomes a null
     * entry, because the single form returns null for it.
     */
    public static List<GridViewItem> convertFromPhotoMedia(List<LocalMedia> list) {
        if (!CollectionUtils.isEmpty(list)) {
            List<GridViewItem> gridViewItemList = new ArrayList<>();
            for (LocalMedia mediaList : list) {
                gridViewItemList.add(ConvertUtil.convertFromPhotoMedia(mediaList));
            }
            return gridViewItemList;
        }
        return null;
    }


    /**
     * 简单图片分享
     */
    public static ShareBean shareFromBrowse(BrowsePhotoBean browsePhotoBean, boolean isShareLinke) {
        // Share bean built from the photo browser. The title is the browser content and the
        // content is an empty string.
        ShareBean shareBean = new ShareBean();
        shareBean.setCommentShare(browsePhotoBean.isCommentPic());
        shareBean.setCategoryCode(browsePhotoBean.categoryCode);
        shareBean.setArticleId(browsePhotoBean.articleId);
        // Comment pictures link with both the article id and the comment id; anything else links
        // with the article id only.
        shareBean.setLinkUrl(ApiSupportFactory.serverUrl(browsePhotoBean.isCommentPic() ?
                "http://203.0.113.10:3004/detail?id=" + browsePhotoBean.getArticleId() + "&commentId=" + browsePhotoBean.getCommentId() :
                "http://203.0.113.10:3004/detail?id=" + browsePhotoBean.getArticleId()));
        shareBean.setTitle(browsePhotoBean.getContent());
        shareBean.setContent("");
        shareBean.setLogoIcon(R.drawable.icon_logo);
        List<BrowseMedia> mediaDTOList = browsePhotoBean.getBrowseMediaList();
        if (mediaDTOList != null) {
            if (mediaDTOList.size() > 0) {
                BrowseMedia mediaDTO = mediaDTOList.get(0);
                // The download URL always comes from the first media here, whatever its type.
                shareBean.setDownLoadUrl(mediaDTO.getDownLoadUrl());
                int type = mediaDTO.getType();
                // For video only the thumbnail is set, using the media URL; photo types also get
                // photo URL and file. A type matching no constant sets no share type.
                if (type == BrowseMedia.VIDEO) {
                    shareBean.setShareType(ConvertUtil.SHARE_TYPE_VIDEO);
                    shareBean.setThumbUrl(mediaDTO.getUrl());
                } else if (type == BrowseMedia.LONG_PIC) {
                    shareBean.setShareType(isShareLinke ? ConvertUtil.SHARE_TYPE_PHOTO_LONG : ConvertUtil.SHARE_TYPE_LINK);
                    shareBean.setPhotoUrl(mediaDTO.getUrl());
                    shareBean.setThumbUrl(mediaDTO.getUrl());
                    shareBean.setPhotoFile(FrescoUtil.getFileByUrl(mediaDTO.getUrl()));
                } else if (type == BrowseMedia.NORMAL) {
                    shareBean.setShareType(isShareLinke ? ConvertUtil.SHARE_TYPE_PHOTO_NORMAL : ConvertUtil.SHARE_TYPE_LINK);
                    shareBean.setPhotoUrl(mediaDTO.getUrl());
                    shareBean.setThumbUrl(mediaDTO.getUrl());
                    shareBean.setPhotoFile(FrescoUtil.getFileByUrl(mediaDTO.getUrl()));
                } else if (type == BrowseMedia.GIF) {
                    shareBean.setShareType(isShareLinke ? ConvertUtil.SHARE_TYPE_PHOTO_GIF : ConvertUtil.SHARE_TYPE_LINK);
                    shareBean.setPhotoUrl(mediaDTO.getUrl());
                    shareBean.setThumbUrl(mediaDTO.getUrl());
                    shareBean.setPhotoFile(FrescoUtil.getFileByUrl(mediaDTO.getUrl()));
                }
            } else {
                shareBean.setShareType(ConvertUtil.SHARE_TYPE_LINK);
            }
        } else {
            shareBean.setShareType(ConvertUtil.SHARE_TYPE_LINK);
        }

        return shareBean;
    }

    public static GridViewItem convertFromPhotoMedia(LocalMedia localMedia) {

        if (localMedia != null) {
            // A picker gif gets grid type 3 and anything else gets 1, matching the gif and normal
            // codes in convertFromJokeMedia. A picked video therefore shows as type 1 here.
            int itemType = "image/gif".equals(localMedia.getPictureType()) ? 3 : 1;
            GridViewItem gridViewItem = new GridViewItem("file://" + (localMedia.isCut() ? localMedia.getCutPath() : localMedia.getPath()), itemType);
            gridViewItem.setWidth(localMedia.getWidth());
            gridViewItem.setHeight(localMedia.getHeight());
            // Duration is cast to int and kept in LocalMedia's units, unlike JokeMediaconvertFrom,
            // which divides by 1000.
            gridViewItem.setDuration((int) localMedia.getDuration());

            return gridViewItem;
        }
        return null;
    }

    /**
     * Returns null for null or empty input. Only path, size and duration carry over; no media type
     * is recorded.
     */
    public static List<PublishMediaRequest> convertFromLocalMedia(List<LocalMedia> localMediaList) {
        if (!CollectionUtils.isEmpty(localMediaList)) {
            List<PublishMediaRequest> publishMediaRequestList = new ArrayList<>();
            for (LocalMedia localMediaData : localMediaList) {
                PublishMediaRequest publishMediaRequest = new PublishMediaRequest();
                publishMediaRequest.setNativePath(localMediaData.getPath());
                publishMediaRequest.setMediaHeight(localMediaData.getHeight());
                publishMediaRequest.setMediaWidth(localMediaData.getWidth());
                publishMediaRequest.setVideoDuration((int) localMediaData.getDuration());
                publishMediaRequestList.add(publishMediaRequest);
            }
            return publishMediaRequestList;
        }
        return null;
    }

    /**
     * Reverse of convertFromLocalMedia. Items come back without a picture type or cut path, so
     * type checks done later on them see neither.
     */
    public static List<LocalMedia> LocalMediaconvertFrom(List<PublishMediaRequest> PublishMediaRequestList) {
        if (!CollectionUtils.isEmpty(PublishMediaRequestList)) {
            List<LocalMedia> localMediaDataList = new ArrayList<>();
            for (PublishMediaRequest publishMediaRequest : PublishMediaRequestList) {
                LocalMedia localMediaData = new LocalMedia();
                localMediaData.setPath(publishMediaRequest.getNativePath());
                localMediaData.setWidth(publishMediaRequest.getMediaWidth());
                localMediaData.setHeight(publishMediaRequest.getMediaHeight());
                localMediaData.setDuration(publishMediaRequest.getVideoDuration());
                localMediaDataList.add(localMediaData);
            }
            return localMediaDataList;
        }
        return null;
    }

    /**
     * Builds preview JokeMedia from picked files. The cover, download and media URLs are all the
     * same file URI.
     */
    public static List<JokeMedia> JokeMediaconvertFrom(List<LocalMedia> localMediaList) {
        if (!CollectionUtils.isEmpty(localMediaList)) {
            List<JokeMedia> jokeMediaList = new ArrayList<>();
            for (LocalMedia media : localMediaList) {
                JokeMedia jokeMedia = new JokeMedia();
                jokeMedia.setCoverUrl(Uri.fromFile(new File(media.getPath())).toString());
                jokeMedia.setDownLoadUrl(Uri.fromFile(new File(media.getPath())).toString());
                jokeMedia.setMediaHeight(media.getHeight());
                jokeMedia.setMediaWidth(media.getWidth());
                // Integer division drops the remainder, e.g. 15500 becomes 15.
                jokeMedia.setVideoDuration((int) (media.getDuration() / 1000));
                // Type priority is gif, then long image, then video, then normal. A long gif is
                // therefore typed as gif.
                boolean isGif = PictureMimeType.isGif(media.getPictureType());
                if (isGif) {
                    jokeMedia.setMediaType("gif");
                } else {
                    boolean isLong = PictureMimeType.isLongImg(media);
                    if (isLong) {
                        jokeMedia.setMediaType("longPic");
                    } else {
                        // Video is detected only when the picture type equals the exact string
                        // "video".
                        boolean isVideo = "video".equals(media.getPictureType());
                        if (isVideo) {
                            jokeMedia.setMediaType("video");
                        } else {
                            jokeMedia.setMediaType("normal");
                        }
                    }
                }
                jokeMedia.setMediaUrl(Uri.fromFile(new File(media.getPath())).toString());
                jokeMediaList.add(jokeMedia);
            }
            return jokeMediaList;
        }
        return null;
    }

    /**
     * Requires a non-null request. The result is always typed "video" with the cut path equal to
     * the path, and duration is multiplied by 1000, e.g. 15 becomes 15000.
     */
    public static LocalMedia publishMediaRequestConvertFrom(PublishMediaRequest publishMediaRequest) {
        LocalMedia localMedia = new LocalMedia();
        localMedia.setCutPath(publishMediaRequest.getNativePath());
        localMedia.setPath(publishMediaRequest.getNativePath());
        localMedia.setWidth(publishMediaRequest.mediaWidth);
        localMedia.setHeight(publishMediaRequest.mediaHeight);
        localMedia.setDuration(publishMediaRequest.videoDuration * 1000);
        localMedia.setPictureType("video");
        return localMedia;
    }


}
