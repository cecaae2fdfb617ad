/*
 * Captures ResBean<EnsureBean> as a generic type for CacheStore's Gson serialization and parsing.
 */
package com.dalberix.cfp.cache;

import com.google.gson.reflect.TypeToken;
import com.dalberix.cfp.entity.Home.EnsureBean;
import com.dalberix.library.http.result.ResBean;

final class EnsureTypeToken extends TypeToken<ResBean<EnsureBean>> {}
