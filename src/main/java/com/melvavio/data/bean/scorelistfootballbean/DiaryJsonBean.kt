/*
 * Names a concrete ArrayList of DiaryDataBean, so the element type is kept on the class.
 */
package com.melvavio.data.bean.scorelistfootballbean

import java.util.ArrayList

class DiaryJsonBean : ArrayList<DiaryDataBean>()
