/*
 * Captures List<ResRedeemLogBean> as a reusable generic type token for Gson.
 */
package com.dalberix.cfp.ui.util;

import com.dalberix.cfp.ui.activity.RecordsRedeemCash.bean.ResRedeemLogBean;

import java.util.List;

final class RedeemLogListType extends com.google.gson.reflect.TypeToken<List<ResRedeemLogBean>> {
}
