/*
 * Image helpers for photos on Android: decoding files into bitmaps, reading EXIF orientation, date
 * and GPS position, converting that position into Baidu map coordinates, rotating and scaling
 * bitmaps, and compressing them into byte arrays under a size limit. getBitmapOptions,
 * calculateInSampleSize and getBitmap fit together: measure without loading pixels, pick a
 * divisor, then decode at reduced size. The compressBitmap overloads build on each other, and the
 * scale-based one calls the fixed-quality one after every shrink step. Failures are logged and
 * reported as null or a neutral default such as 0 degrees or a sample size of 1.
 */
package com.evsadex.mobile.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.evsadex.mobile.bean.data.FileUploadParamsBuilder;
import com.evsadex.mobile.bean.data.UploadFileInfo;
import com.evsadex.mobile.http.ResponseHandler;
import com.evsadex.mobile.network.FileUploadNetwork;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ImgUtil
{
	private final static Logger logger = Logger.newInstance(ImgUtil.class);

	public static String getRepoImageUrl(String imgId)
	{
		// Plain concatenation with no encoding; a null id ends the URL in "null".
		return CONFIG.HTTP_IMG_REPO_ROOT_URL + "/" + imgId;
	}

	/**
	 * 上传图片到图片仓库
	 *
	 * @param imageFile 要上传的图片文件
	 * @param handler   上传结果回调函数
	 */
	public static void uploadImageToRepo(File imageFile, ResponseHandler<List<UploadFileInfo>> handler)
	{
		// Sets the image-repository flag, the byte counts 1 KiB and 200 KiB, and jpg, jpeg and png
		// as extensions; the outcome is delivered to handler.
		Map<String, Object> params = FileUploadParamsBuilder.newInstance()
				.file(imageFile)
				.imgRepoCategory(true)
				.rule(1024L, 200 * 1024L, "jpg,jpeg,png")
				.build();

		FileUploadNetwork uploadService = AppUtil.getHttpRestService(FileUploadNetwork.class);
		uploadService.upload(params, handler);
	}

	public static Options getBitmapOptions(String filePath)
	{
		Options result = new Options();
		// With inJustDecodeBounds, decodeFile reads only the header and returns no bitmap, but
		// fills outWidth and outHeight, so large photos are measured without loading pixels.
		result.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(filePath, result);

		return result;
	}

	public static Bitmap getBitmap(String filePath, int inSampleSize)
	{
		Options options = new Options();
		options.inJustDecodeBounds = false;
		// inSampleSize divides each side, so 4 decodes a 4000x3000 photo at about 1000x750, a
		// sixteenth of the pixels.
		options.inSampleSize = inSampleSize;

		Bitmap result = null;
		try {
			result = BitmapFactory.decodeFile(filePath, options);
		}
		catch (Throwable t) {
			logger.w(t, "转换为bitmap对象时出错，文件路径: %s", filePath);
		}

		return result;
	}

	public static ExifInterface getPhotoExifInterface(String filePath)
	{
		ExifInterface exifInterface = null;
		try {
			exifInterface = new ExifInterface(filePath);
		}
		catch (IOException e) {
			logger.w(e, "获取照片'%s'的ExifInterface对象出错", filePath);
		}
		return exifInterface;
	}

	/**
	 * 根据照片exif中的方向信息获取照片的旋转角度
	 *
	 * @param filePath 照片文件路径
	 *
	 * @return 旋转角度，无法获取时为0
	 */
	public static int getPhotoRotateDegree(String filePath)
	{
		int degree = 0;
		ExifInterface exif = getPhotoExifInterface(filePath);
		if (exif == null) {
			return degree;
		}

		// A missing tag falls back to ORIENTATION_NORMAL, and mirrored or transposed values also
		// reach default, so they all give 0.
		int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
		switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			default:
				break;
		}

		return degree;
	}

	public static Date getPhotoCreationDate(String filePath)
	{
		ExifInterface exif = getPhotoExifInterface(filePath);
		if (exif == null) {
			return null;
		}

		// EXIF puts colons in the date part as well, hence this pattern instead of the usual dash
		// form.
		Date result = StringUtil.parseDate(exif.getAttribute(ExifInterface.TAG_DATETIME), "yyyy:MM:dd HH:mm:ss");

		return result;
	}

	public static LatLng getPhotoShotLatLng(String filePath)
	{
		ExifInterface exif = getPhotoExifInterface(filePath);
		if (exif == null) {
			return null;
		}

		String latStr = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
		String lngStr = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
		String latRef = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
		String lngRef = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);

		return getPhotoShotLatLng(latStr, lngStr, latRef, lngRef);
	}

	/**
	 * All four strings are required. Any reference other than exactly "N" or "E", lowercase
	 * included, makes the value negative, as for south and west. The GPS point is then converted
	 * into Baidu coordinates by the SDK's CoordinateConverter.
	 */
	public static LatLng getPhotoShotLatLng(String latStr, String lngStr, String latRef, String lngRef)
	{
		LatLng result = null;

		if (StringUtil.isEmpty(latStr) || StringUtil.isEmpty(lngStr) || StringUtil.isEmpty(latRef) || StringUtil
				.isEmpty(lngRef)) {
			return result;
		}

		// Constructing Latitude
		Double latD = getDecimalCoor(latStr);
		Double lngD = getDecimalCoor(lngStr);

		if (latD == null || lngD == null) {
			return result;
		}

		Double latOrigin = "N".equals(latRef) ? latD : 0 - latD;
		Double lngOrigin = "E".equals(lngRef) ? lngD : 0 - lngD;

		// 将gps坐标转换为baidu坐标
		CoordinateConverter converter = new CoordinateConverter();
		converter.from(CoordinateConverter.CoordType.GPS);
		converter.coord(new LatLng(latOrigin, lngOrigin));
		result = converter.convert();

		return result;
	}

	/**
	 * 将exif中度分秒格式(以逗号分隔的三个分数)的经度或纬度转换为十进制的经纬度
	 *
	 * @param dms 度分秒格式的经度或纬度字符串
	 *
	 * @return 十进制经纬度，转换出错时为null
	 */
	private static Double getDecimalCoor(final String dms)
	{
		// EXIF gives three rationals such as "31/1,12/1,3000/100"; each is divided out and
		// combined as degrees + minutes/60 + seconds/3600, here 31 + 0.2 + 0.00833 ≈ 31.2083.
		// Fewer than three parts or a part without '/' throws inside the try and gives null.
		Double result = null;
		try {
			String[] ds = dms.split(",", 3);

			double[] dd = new double[3];
			for (int i = 0; i < 3; i++) {
				String[] nums = ds[i].split("/", 2);
				dd[i] = Double.parseDouble(nums[0]) / Double.parseDouble(nums[1]);
			}

			result = new Double(dd[0] + dd[1] / 60 + dd[2] / 3600);
		}
		catch (Exception e) {
			logger.w(e, "转换照片坐标'%s'出错", dms);
			result = null;
		}
		return result;
	}

	/**
	 * Picks the larger of the two rounded ratios. Example: 4000x3000 into 1080x1920 gives width
	 * round(3.70) = 4 and height round(1.56) = 2, so 4. An image already within both bounds, or
	 * any size at or below zero, gives 1. No rounding to a power of two is done.
	 */
	public static int calculateInSampleSize(int bitMapWidth, int bitMapHeight, int reqWidth, int reqHeight)
	{
		int inSampleSize = 1;
		if (bitMapWidth <= 0 || bitMapHeight <= 0 || reqWidth <= 0 || reqHeight <= 0) {
			return inSampleSize;
		}

		if (bitMapWidth > reqWidth || bitMapHeight > reqHeight) {

			final int heightRatio = Math.round((float) bitMapHeight / (float) reqHeight);
			final int widthRatio = Math.round((float) bitMapWidth / (float) reqWidth);

			// Choose the largest ratio as inSampleSize value, so that neither
			// dimension of the final image is much larger than requested.
			inSampleSize = heightRatio > widthRatio ? heightRatio : widthRatio;

			if (inSampleSize < 1) {
				inSampleSize = 1;
			}
		}

		return inSampleSize;
	}

	public static int calculateInSampleSize(String imgFilePath, long maxAllowFileSize)
	{
		int sampleSize = 1;

		if (StringUtil.isEmpty(imgFilePath) || maxAllowFileSize <= 0 || !FileUtil.isFileExists(imgFilePath)) {
			return sampleSize;
		}

		long fileSize = new File(imgFilePath).length();
		// fileSize / maxAllowFileSize is whole-number long division before Math.round sees it, so
		// 500,000 bytes against 200,000 gives 2, and 390,000 gives 1.
		sampleSize = Math.round(fileSize / maxAllowFileSize);
		if (sampleSize < 1) {
			sampleSize = 1;
		}

		return sampleSize;
	}

	/**
	 * Takes the smaller ratio so the result fits inside both bounds with the aspect ratio kept:
	 * 2000x1000 into 500x500 gives min(0.5, 0.25) = 0.25. A ratio above 1 enlarges.
	 */
	public static float calculateMatrixScaleSize(int bitMapWidth, int bitMapHeight, int reqWidth, int reqHeight)
	{
		float scaleSize = 1f;
		if (bitMapWidth <= 0 || bitMapHeight <= 0 || reqWidth <= 0 || reqHeight <= 0) {
			return scaleSize;
		}

		scaleSize = (float) reqHeight / (float) bitMapHeight;
		float scaleSizeW = (float) reqWidth / (float) bitMapWidth;
		if (scaleSize >= scaleSizeW) {
			scaleSize = scaleSizeW;
		}

		return scaleSize;
	}

	public static Bitmap rotateBitmap(Bitmap bitmap, int rotateDegree)
	{
		Bitmap result = bitmap;
		if (bitmap == null || rotateDegree == 0) {
			return result;
		}

		Matrix matrix = new Matrix();
		matrix.postRotate(rotateDegree);
		// The output is sized to the rotated bounds, so 90 degrees swaps width and height; the
		// input bitmap is not recycled here.
		result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

		return result;
	}

	public static Bitmap scaleBitmap(Bitmap bitmap, float absoluteWidth, float absoluteHeight)
	{
		Bitmap result = bitmap;
		if (bitmap == null) {
			return result;
		}

		Matrix matrix = new Matrix();
		// absoluteWidth and absoluteHeight act as factors for postScale, so 0.9 keeps 90% of each
		// side.
		matrix.postScale(absoluteWidth, absoluteHeight);
		result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

		return result;
	}

	public static void recycleBitmap(Bitmap bitmap)
	{
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	/**
	 * 将bitmap按指定格式转化为byte[]对象
	 *
	 * @param bitmap  图片
	 * @param quality 要压缩的质量
	 * @param format  输出的图片格式
	 *
	 * @return 指定格式的byte[] 对象
	 */
	static public byte[] compressBitmap(Bitmap bitmap, int quality, Bitmap.CompressFormat format)
	{
		byte[] result = null;

		if (bitmap == null || format == null) {
			return result;
		}
		// Quality is clamped to 0..100 before compress; for PNG, compress ignores it.
		if (quality < 0)
			quality = 0;
		if (quality > 100)
			quality = 100;

		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(format, quality, baos);
			baos.close();
			result = baos.toByteArray();
		}
		catch (Exception e) {
			logger.w(e, "获取bitmap的图片byte数据出错");
		}

		return result;
	}

	/**
	 * 压缩图片到指定大小以下
	 *
	 * @param bitmap          原始的图片文件
	 * @param maxFileSize     允许的压缩后图片文件最大大小(bytes)
	 * @param qualityStepSize 每次压缩时质量的变化值
	 * @param format          输出的图片格式
	 *
	 * @return byte[]
	 */
	static public byte[] compressBitmap(
			Bitmap bitmap, long maxFileSize, int qualityStepSize, Bitmap.CompressFormat format)
	{
		// Steps quality down from 100 until the bytes fit: with step 10 it tries 100, 90, 80 and
		// so on, stopping at the first fit or after quality 0. The last attempt is returned even
		// when it is still too large. Limits below 1024 are raised to 1024, and a step at or below
		// zero becomes 10.
		byte[] result = null;
		if (bitmap == null || format == null) {
			return result;
		}
		if (maxFileSize < 1024) {
			maxFileSize = 1024;
		}
		if (qualityStepSize <= 0) {
			qualityStepSize = 10;
		}

		int quality = 100;

		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(format, quality, baos);
			while (baos.toByteArray().length > maxFileSize) {
				if (quality <= 0) {
					break;
				}
				// reset empties the buffer so each attempt is measured alone rather than added to
				// the previous one.
				baos.reset();
				// A step that would overshoot lands on 0 instead of a negative value, so quality 5
				// with step 10 goes to 0.
				quality = quality < qualityStepSize ? 0 : quality - qualityStepSize;
				bitmap.compress(format, quality, baos);
			}
			baos.close();
			result = baos.toByteArray();
		}
		catch (IOException e) {
			logger.w(e, "压缩bitmap时出错!");
		}

		return result;
	}

	/**
	 * 压缩图片到指定大小以下
	 *
	 * @param bitmap         原始的图片文件
	 * @param maxFileSize    允许的压缩后图片文件最大大小(bytes)
	 * @param scaleRatio     每次压缩时改变的比例
	 * @param minimumWidth   宽的最小值
	 * @param minimumHeight  高的最小值
	 * @param compressFormat 格式
	 *
	 * @return byte[]
	 */
	public static byte[] compressBitmap(Bitmap bitmap, long maxFileSize, float scaleRatio, int minimumWidth,
			int minimumHeight, Bitmap.CompressFormat compressFormat)
	{
		// Keeps quality at 100 and shrinks the bitmap by scaleRatio per pass until the bytes fit,
		// a side reaches its minimum, or a pass leaves the byte count unchanged. A scaleRatio
		// outside (0, 1] becomes 0.9, so each pass keeps 81% of the pixels. The bytes returned may
		// still exceed maxFileSize.
		byte[] resultByte = null;

		if (bitmap == null || compressFormat == null || maxFileSize <= 0) {
			return resultByte;
		}

		if (scaleRatio <= 0.0f || scaleRatio > 1.0f) {
			scaleRatio = 0.9f;
		}
		if (maxFileSize < 1024) {
			maxFileSize = 1024;
		}

		Bitmap sourceBitmap = bitmap;
		Bitmap scaleBitmap = null;

		// 最大100%质量进行压缩
		resultByte = compressBitmap(sourceBitmap, 100, compressFormat);
		while (true) {
			if (sourceBitmap == null || resultByte == null || resultByte.length <= maxFileSize) {
				break;
			}
			if (sourceBitmap.getWidth() <= minimumWidth || sourceBitmap.getHeight() <= minimumHeight) {
				break;
			}
			logger.d("w:h:size>>%s : %s : %s", sourceBitmap.getWidth(), sourceBitmap.getHeight(), resultByte.length);
			scaleBitmap = scaleBitmap(sourceBitmap, scaleRatio, scaleRatio);
			// Intermediate copies are recycled once replaced, but the caller's bitmap never is;
			// freeing it stays with the caller.
			if (sourceBitmap != bitmap) {
				recycleBitmap(sourceBitmap);
			}
			sourceBitmap = scaleBitmap;

			// 图片大小不再改变, 停止压缩
			long lastByteLen = resultByte.length;
			resultByte = compressBitmap(sourceBitmap, 100, compressFormat);
			// An unchanged byte count means another pass gained nothing, so shrinking stops there.
			if (lastByteLen == resultByte.length) {
				break;
			}
		}

		// The last scaled copy is recycled as well, since only its bytes are returned.
		if (sourceBitmap != bitmap) {
			recycleBitmap(sourceBitmap);
		}

		return resultByte;
	}
}
