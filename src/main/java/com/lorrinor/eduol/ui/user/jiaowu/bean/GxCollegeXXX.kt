/*
 * Empty element type of GxCollegeXX.gxCollegeList, so each list entry holds no data.
 */
package com.lorrinor.eduol.ui.user.jiaowu.bean

class GxCollegeXXX
