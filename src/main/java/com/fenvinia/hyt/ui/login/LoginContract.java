package com.fenvinia.hyt.ui.login;

import com.fenvinia.hyt.base.BaseView;

public interface LoginContract {

    interface View extends BaseView<Presenter> {

        /**
         * 登录成功回调
         */
        void checkOk();

        /**
         * 设置获取验证码 view
         *
         * @param b 是否启用
         */
        void setCodeEnable(boolean b);

        /**
         * 加载 view
         *
         * @param msg 提示
         */
        void showLoading(String msg);

        /**
         * 取消加载
         */
        void hideLoading();

        /**
         * 显示错误
         *
         * @param msg 错误消息
         */
        void showError(String msg);

        /**
         * 获取验证码成功回调
         */
        void sendCodeSuccess();
    }

    interface Presenter {
        /**
         * 获取验证码
         *
         * @param phone 手机号
         */
        void getCode(String phone);

        /**
         * 检测验证码,如果成功,同时登陆
         *
         * @param phone 手机号
         * @param code  验证码
         */
        void checkCode(String phone, String code);

        /**
         * 登陆
         *
         * @param phone    手机号
         * @param clientId clientId
         */
        void login(String phone, String clientId);
    }
}
