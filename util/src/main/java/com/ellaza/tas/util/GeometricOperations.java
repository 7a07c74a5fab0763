/*
 * Two ways to estimate the distance between points. One is a flat approximation in metres that
 * takes degree inputs. The other is a haversine central angle that takes radian inputs and returns
 * radians.
 */
package com.ellaza.tas.util;

public class GeometricOperations {
	
		// 经纬度（度）的近似平面距离，每度约 111200 米
		public static double distance(double lon1, double lat1, double lon2,
				double lat2) {
			// The latitude gap is scaled at 111200 m per degree. The longitude gap is also shrunk
			// by the cosine of the mean latitude, since π·(lat1+lat2)/360 is that mean in radians;
			// at latitude 60, 1° of longitude counts as 55600 m.
			return Math.sqrt((lat1 - lat2) * (lat1 - lat2) * 111200
					* 111200
					+ (lon1 - lon2)
					* (lon1 - lon2)
					* 111200
					* 111200
					* Math.cos(Math.PI * (lat1 + lat2) / 360)
					* Math.cos(Math.PI * (lat1 + lat2) / 360));
		}

		// Haversine 公式，输入为弧度，返回球面中心角（弧度）
		public static double distHaversineRAD(double lat1, double lon1, double lat2, double lon2) {
		    // Identical points return 0 straight away.
		    if (lat1 == lat2 && lon1 == lon2) {
		        return 0;
		    }
		    double hsinX = Math.sin((lon1 - lon2) * 0.5);
		    double hsinY = Math.sin((lat1 - lat2) * 0.5);
		    double h = hsinY * hsinY + (Math.cos(lat1) * Math.cos(lat2) * hsinX * hsinX);
		    // Multiply the result by the sphere's radius to get an arc length in that radius's
		    // unit.
		    return 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
		}
		
		public static void main(String[] args) {
			System.out.println(distance(10.1,10.1,100.1,100.1));
			System.out.println(distHaversineRAD(10.1,10.1,100.1,100.1));
		}
}
