package com.example.module_ui_compose.net.data

/** One paragraph of an entry: type 1 is the text in `val`, type 2 the image at img_oss. */
data class InfoBean(val type: Int = 0, val `val`: String = "", val img_oss: String = "")

/** An entry listed by its title: a beginner guide or a hot topic. */
data class XinShouBeanItem(val title: String, val info: List<InfoBean>)

/** An entry listed by its name: a profession, dungeon, weapon, decoration or anti-theft item. */
data class ZhiYeBeanItem(val name: String, val info: List<InfoBean>)

/** A group of named entries, chosen by the detail screens' indextype. */
data class ZhiYeTypeBeanItem(val info: List<ZhiYeBeanItem>)
