package com.daltetia.pettime.city;

import java.util.ArrayList;
import java.util.List;

/**
 * The built-in table of provinces, their cities and the cities' districts that the area pickers
 * offer.
 */
public class AreaData {
	/** One line a city: province|city|districts separated by commas. */
	private static final String[] AREAS = {
			"北京市|北京市|东城区,西城区,朝阳区,丰台区,石景山区,海淀区,门头沟区,房山区,通州区,顺义区,昌平区,大兴区,怀柔区,平谷区,密云区,延庆区",
			"天津市|天津市|和平区,河东区,河西区,南开区,河北区,红桥区,东丽区,西青区,津南区,北辰区,武清区,宝坻区,滨海新区,宁河区,静海区,蓟州区",
			"上海市|上海市|黄浦区,徐汇区,长宁区,静安区,普陀区,虹口区,杨浦区,闵行区,宝山区,嘉定区,浦东新区,金山区,松江区,青浦区,奉贤区,崇明区",
			"重庆市|重庆市|渝中区,江北区,南岸区,九龙坡区,沙坪坝区,大渡口区,渝北区,巴南区,北碚区",
			"广东省|广州市|越秀区,海珠区,荔湾区,天河区,白云区,黄埔区,番禺区,花都区,南沙区,从化区,增城区",
			"广东省|深圳市|福田区,罗湖区,南山区,盐田区,宝安区,龙岗区,龙华区,坪山区,光明区",
			"浙江省|杭州市|上城区,拱墅区,西湖区,滨江区,萧山区,余杭区,临平区,钱塘区,富阳区,临安区",
			"江苏省|南京市|玄武区,秦淮区,建邺区,鼓楼区,浦口区,栖霞区,雨花台区,江宁区,六合区,溧水区,高淳区",
			"江苏省|苏州市|姑苏区,虎丘区,吴中区,相城区,吴江区",
			"四川省|成都市|锦江区,青羊区,金牛区,武侯区,成华区,龙泉驿区,青白江区,新都区,温江区,双流区,郫都区",
			"湖北省|武汉市|江岸区,江汉区,硚口区,汉阳区,武昌区,青山区,洪山区,东西湖区,汉南区,蔡甸区,江夏区,黄陂区,新洲区",
			"山东省|济南市|历下区,市中区,槐荫区,天桥区,历城区,长清区,章丘区",
			"山东省|青岛市|市南区,市北区,黄岛区,崂山区,李沧区,城阳区,即墨区" };

	public static List<String> getProvinces() {
		List<String> list = new ArrayList<String>();
		for (String line : AREAS) {
			String province = line.split("\\|")[0];
			if (!list.contains(province)) {
				list.add(province);
			}
		}
		return list;
	}

	public static List<String> getCities(String province) {
		List<String> list = new ArrayList<String>();
		for (String line : AREAS) {
			String[] parts = line.split("\\|");
			if (parts[0].equals(province)) {
				list.add(parts[1]);
			}
		}
		return list;
	}

	/** The districts of the named city; "北京" finds "北京市" too. Empty for a city not in the table. */
	public static List<String> getDistricts(String city) {
		List<String> list = new ArrayList<String>();
		if (city == null) {
			return list;
		}
		String name = city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
		for (String line : AREAS) {
			String[] parts = line.split("\\|");
			if (parts[1].equals(city) || parts[1].equals(name + "市")) {
				for (String d : parts[2].split(",")) {
					list.add(d);
				}
			}
		}
		return list;
	}
}
