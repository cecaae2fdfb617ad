/*
 * Captures ResBean<HomePageBean> as a generic type for CacheStore's Gson serialization and
 * parsing.
 */
package com.dalberix.cfp.cache;

import com.google.gson.reflect.TypeToken;
import com.dalberix.cfp.entity.Home.HomePageBean;
import com.dalberix.library.http.result.ResBean;

final class HomePageTypeToken extends TypeToken<ResBean<HomePageBean>> {}
