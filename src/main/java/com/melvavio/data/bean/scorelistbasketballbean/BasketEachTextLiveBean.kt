package com.melvavio.data.bean.scorelistbasketballbean

/**
 * Text-live entry carried in DataEntity.textLiveEntity; no field of it is read.
 */
class BasketEachTextLiveBean
