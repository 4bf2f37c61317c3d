/*
 * Maps integer user-action codes to human-readable Chinese labels, so an action log entry can be
 * shown or reported by name instead of by number. A static initializer fills one shared
 * SparseArrayCompat once, when the class is first loaded. After that, getActionName only reads
 * from it. The codes are sparse and not contiguous, so the table is an int-keyed sparse map rather
 * than an array indexed by code.
 */
package com.melvabex.joke.dataAnalysis.log;

import android.support.v4.util.SparseArrayCompat;

public class ActionStringUtils {
    /**
     * Shared by every caller and not changed after the static block finishes. SparseArrayCompat
     * keeps its int keys sorted and finds them by binary search, so a lookup needs no boxing of
     * the code, and the order of the put calls does not affect results.
     */
    private static SparseArrayCompat<String> stringSparseArrayCompat = new SparseArrayCompat<>();

    static {
        // Each put binds one action code to its label. Codes skip values (there is no 6, no 8 to
        // 10, no 14 and so on), and any code not put in this block has no label at all. Several
        // failure events, such as 20, 27 and 30, carry labels ending in a parenthetical note.
        stringSparseArrayCompat.put(1, "打开App");
        stringSparseArrayCompat.put(2, "关闭（后台驻留）");
        stringSparseArrayCompat.put(3, "展示列表");
        stringSparseArrayCompat.put(4, "下拉刷新");
        stringSparseArrayCompat.put(5, "上滑加载历史");
        stringSparseArrayCompat.put(7, "点击右下角刷新");
        stringSparseArrayCompat.put(11, "点赞");
        stringSparseArrayCompat.put(12, "点踩");
        stringSparseArrayCompat.put(13, "点击详情");
        stringSparseArrayCompat.put(17, "点击分享（列表页和详情页）");
        stringSparseArrayCompat.put(18, "点击评论（列表页）");
        stringSparseArrayCompat.put(19, "点击评论框（详情页）");
        stringSparseArrayCompat.put(20, "发布评论失败(要写原因)");
        stringSparseArrayCompat.put(21, "发布评论成功");
        stringSparseArrayCompat.put(22, "切换频道（点击）");
        stringSparseArrayCompat.put(25, "点击登录");
        stringSparseArrayCompat.put(26, "登录成功");
        stringSparseArrayCompat.put(27, "登录失败(要写原因)");
        stringSparseArrayCompat.put(28, "点击意见反馈");
        stringSparseArrayCompat.put(29, "提交意见反馈成功");
        stringSparseArrayCompat.put(30, "提交意见反馈失败(要写原因)");
        stringSparseArrayCompat.put(31, "分享到微信成功");
        stringSparseArrayCompat.put(32, "分享到微信朋友圈成功");
        stringSparseArrayCompat.put(33, "分享到新浪微博成功");
        stringSparseArrayCompat.put(34, "分享到QQ成功");
        stringSparseArrayCompat.put(37, "注册成功");
        stringSparseArrayCompat.put(73, "显示了通知");
        stringSparseArrayCompat.put(74, "点击了通知");
        stringSparseArrayCompat.put(75, "点击不喜欢");
        stringSparseArrayCompat.put(113, "返回我的");
        stringSparseArrayCompat.put(114, "返回首页");
        stringSparseArrayCompat.put(115, "点击输入验证码");
        stringSparseArrayCompat.put(131, "点击头像");
        stringSparseArrayCompat.put(132, "展示个人信息");
        stringSparseArrayCompat.put(133, "点击昵称");
        stringSparseArrayCompat.put(134, "修改昵称成功");
        stringSparseArrayCompat.put(135, "修改昵称失败(要写原因)");
        stringSparseArrayCompat.put(136, "点击修改头像");
        stringSparseArrayCompat.put(137, "修改头像成功");
        stringSparseArrayCompat.put(138, "修改头像失败(要写原因)");
        stringSparseArrayCompat.put(147, "点击他人评论");
        stringSparseArrayCompat.put(148, "回复评论");
        stringSparseArrayCompat.put(149, "回复评论成功");
        stringSparseArrayCompat.put(150, "回复评论失败(要写原因)");
        stringSparseArrayCompat.put(151, "列表页点击神评进入详情");
        stringSparseArrayCompat.put(153, "保存图片");
        stringSparseArrayCompat.put(154, "切换到首页");
        stringSparseArrayCompat.put(156, "切换到我的");
        stringSparseArrayCompat.put(177, "我的-消息中心-切换到系统消息");
        stringSparseArrayCompat.put(178, "我的-消息中心-切换到互动消息");
        stringSparseArrayCompat.put(180, "获取IMEI被拒绝");
        stringSparseArrayCompat.put(181, "文章进入中线");
        stringSparseArrayCompat.put(182, "文章离开中线");
        stringSparseArrayCompat.put(183, "点击版本更新");
        stringSparseArrayCompat.put(184, "检查新版本失败(要写原因)");
        stringSparseArrayCompat.put(185, "点击确定升级按钮");
        stringSparseArrayCompat.put(186, "播放视频");
        stringSparseArrayCompat.put(187, "点击首页tab刷新");
        stringSparseArrayCompat.put(189, "点击切换横屏");
        stringSparseArrayCompat.put(190, "视频播放页-点击播放按钮");
        stringSparseArrayCompat.put(191, "视频播放页-点击暂停按钮");
        // 282 and 283 are registered between 191 and 202, out of numeric order. Because the map
        // sorts keys on insertion, this placement changes nothing about lookup.
        stringSparseArrayCompat.put(282, "点击下载视频");
        stringSparseArrayCompat.put(283, "下载视频成功");
        stringSparseArrayCompat.put(202, "打开非WiFi下允许播放视频");
        stringSparseArrayCompat.put(203, "关闭非WiFi下允许播放视频");
        stringSparseArrayCompat.put(204, "点击清除缓存");
        stringSparseArrayCompat.put(205, "点击给个好评");
        stringSparseArrayCompat.put(207, "点击发现页banner");
        stringSparseArrayCompat.put(208, "点击发现页列表");
        stringSparseArrayCompat.put(209, "点击盖楼贴banner");
        stringSparseArrayCompat.put(210, "添加收藏成功");
        stringSparseArrayCompat.put(211, "取消收藏成功");
        stringSparseArrayCompat.put(212, "点击我赞过的");
        stringSparseArrayCompat.put(213, "点击我收藏的");
        stringSparseArrayCompat.put(214, "点击back键");
        stringSparseArrayCompat.put(215, "点击注册");
        stringSparseArrayCompat.put(216, "注册失败(要写原因)");
        stringSparseArrayCompat.put(217, "切换到发现");
        stringSparseArrayCompat.put(218, "切换到消息");
        stringSparseArrayCompat.put(219, "删除我的评论");
        stringSparseArrayCompat.put(220, "点击我的评论");
        stringSparseArrayCompat.put(241, "冷启动app");
        stringSparseArrayCompat.put(242, "请求首页列表文章成功");
        stringSparseArrayCompat.put(243, "请求首页列表文章失败");
        stringSparseArrayCompat.put(244, "进入浏览媒体页面");
        stringSparseArrayCompat.put(245, "退出浏览媒体页面");
        stringSparseArrayCompat.put(246, "进入文章详情页面");
        stringSparseArrayCompat.put(247, "退出文章详情页面");
        stringSparseArrayCompat.put(248, "打开自动播放视频");
        stringSparseArrayCompat.put(249, "关闭自动播放视频");
        stringSparseArrayCompat.put(250, "自动播放视频");
        stringSparseArrayCompat.put(251, "关闭内容推送开关");
        stringSparseArrayCompat.put(252, "打开内容推送开关");
        stringSparseArrayCompat.put(253, "关闭评论推送开关");
        stringSparseArrayCompat.put(254, "打开评论推送开关");
        stringSparseArrayCompat.put(255, "关闭系统推送开关");
        stringSparseArrayCompat.put(256, "打开系统推送开关");
        stringSparseArrayCompat.put(257, "打开系统通知开关");
        stringSparseArrayCompat.put(258, "关闭系统通知开关");
        stringSparseArrayCompat.put(259, "显示通知");
        stringSparseArrayCompat.put(260, "点击通知");
        stringSparseArrayCompat.put(280, "开始播放视频");
        stringSparseArrayCompat.put(281, "停止播放视频");
        stringSparseArrayCompat.put(290, "点击来自个推的推送通知");
        stringSparseArrayCompat.put(291, "点击来自厂商的推送通知");
        stringSparseArrayCompat.put(292, "接收到推送通知");
        stringSparseArrayCompat.put(293, "冷启动推送通知");
        stringSparseArrayCompat.put(294, "显示推送通知");
        stringSparseArrayCompat.put(295, "七牛云url信息收集");

        // Codes 300 to 307 cover following or unfollowing users and topics, and navigation into
        // topic details and personal home pages.
        stringSparseArrayCompat.put(300, "点击关注用户");
        stringSparseArrayCompat.put(301, "取消关注用户");
        stringSparseArrayCompat.put(302, "添加关注话题");
        stringSparseArrayCompat.put(303, "取消关注话题");
        stringSparseArrayCompat.put(304, "点击了发现中的话题进入详情");
        stringSparseArrayCompat.put(305, "进入个人主页");
        stringSparseArrayCompat.put(306, "个人主页刷新");
        stringSparseArrayCompat.put(307, "点击话题标签进入话题详情");

        // Putting an existing key replaces its value, so these three lines decide the final labels
        // for 302, 303 and 304. 302 resolves to the shorter label here instead of the one set
        // above, while 303 and 304 are rewritten with identical text.
        stringSparseArrayCompat.put(302, "关注话题");
        stringSparseArrayCompat.put(303, "取消关注话题");
        stringSparseArrayCompat.put(304, "点击了发现中的话题进入详情");

        // Codes 320 to 326 cover first launch after install, user-ID acquisition and local
        // presence, the cloud configuration request and reporting. 326 is the highest code in the
        // table.
        stringSparseArrayCompat.put(320, "安装app 后第一次 打开app");
        stringSparseArrayCompat.put(321, "成功获取用户ID");
        stringSparseArrayCompat.put(322, "没有获取到用户ID");
        stringSparseArrayCompat.put(323, "获取云配置接口");
        stringSparseArrayCompat.put(324, "本地存在UserId");
        stringSparseArrayCompat.put(325, "本地不存在UserId");
        stringSparseArrayCompat.put(326, "举报");
    }

    /**
     * Returns the label registered for actionType, or null when no put above used that code. For
     * example, 1 yields the open-app label, while 6 and 8 yield null, so a caller that displays or
     * concatenates the result must expect null for unknown codes.
     */
    public static String getActionName(int actionType) {
        String result = stringSparseArrayCompat.get(actionType);
        return result;
    }
}
