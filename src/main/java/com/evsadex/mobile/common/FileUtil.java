/*
 * Static helpers for local file work on Android: testing paths, creating files and folders,
 * reading and writing whole files as UTF-8 text or raw bytes, copying, deleting folder trees,
 * unzipping into a folder, and saving a Bitmap as JPEG. The writers go through createFile, which
 * makes missing parent folders first and returns null on any failure, so callers get false or null
 * rather than an exception. Errors are mostly logged and swallowed. Streams are released in
 * finally blocks through closeQuietly, so a second close after an explicit one is harmless.
 */
package com.evsadex.mobile.common;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtil
{
	private final static Logger logger = Logger.newInstance(FileUtil.class);

	public static Date getLastModifiedDate(final String filePath)
	{
		File file = new File(filePath);
		// lastModified is in epoch milliseconds; a missing path gives null rather than a Date at
		// zero.
		return file.exists() ? new Date(file.lastModified()) : null;
	}

	public static String getFilePath(Uri uri, ContentResolver resolver)
	{
		// Starts as an empty string, so every early exit and every scheme other than file or
		// content returns "" instead of null.
		String filePath = "";
		if (uri == null || resolver == null) {
			return filePath;
		}

		/**
		 * 如果该uri是一个file Uri,直接返回路径
		 */
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			filePath = uri.getPath();
		}
		/**
		 * 如果该uri是一个content Uri,需要查询后返回路径
		 */
		else if ("content".equalsIgnoreCase(uri.getScheme())) {
			// Asks the provider for the MediaStore DATA column, which holds a filesystem path; a
			// provider without that column gives a negative index and the result stays empty.
			String[] filePathColumn = {MediaStore.Images.Media.DATA};
			Cursor cursor = resolver.query(uri, filePathColumn, null, null, null);
			if (cursor == null) {
				return filePath;
			}
			try {
				// Only the first row is read, and an empty cursor leaves the path empty.
				if (cursor.moveToFirst()) {
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					if (columnIndex >= 0) {
						filePath = cursor.getString(columnIndex);
					}
				}
			}
			finally {
				// Closed in finally so the cursor is released even if getString throws.
				cursor.close();
			}
		}

		return filePath;
	}

	/**
	 * 指定路径的文件是否存在
	 *
	 * @param filePath 完整文件路径
	 *
	 * @return 文件存在返回true，否则false
	 */
	public static boolean isFileExists(String filePath)
	{
		boolean isExists = false;
		if (filePath != null) {
			File file = new File(filePath);
			// A directory at the path counts as absent here; isDirExists covers that case.
			if (file.exists() && file.isFile()) {
				isExists = true;
			}
		}
		return isExists;
	}

	/**
	 * 指定路径的目录是否存在
	 */
	public static boolean isDirExists(String dirPath)
	{
		boolean isExists = false;
		if (dirPath != null) {
			File file = new File(dirPath);
			if (file.exists() && file.isDirectory()) {
				isExists = true;
			}
		}
		return isExists;
	}

	/**
	 * Returns the existing or newly created regular file, or null. An existing file is left as it
	 * is, not truncated, and a path naming a directory gives null. Any exception, such as one from
	 * a null path, is caught and turned into null.
	 */
	public static File createFile(String filePath) throws RuntimeException
	{
		File file = null;
		try {
			file = new File(filePath);
			if (!file.exists()) {
				File parentFlie = file.getParentFile();
				if (!parentFlie.exists()) {
					// mkdirs must run before createNewFile, which fails when the parent folder is
					// missing.
					parentFlie.mkdirs();
				}
				file.createNewFile();
			}
			// Rechecked because createNewFile returns false when the path already exists, and the
			// path may be a directory rather than a file.
			if (file != null && file.exists() && file.isFile()) {
				return file;
			}
		}
		catch (Exception e) {
			return null;
		}
		return null;
	}

	public static File createDirectory(String dirPath)
	{
		File file = new File(dirPath);
		if (!file.exists()) {
			// mkdirs also creates missing parents; null comes back when the path still doesn't
			// exist or is a plain file.
			file.mkdirs();
		}
		if (!file.exists() || !file.isDirectory()) {
			file = null;
		}
		return file;
	}

	/**
	 * 将一个文件中的内容读取为字符串
	 *
	 * @param filePath 完整文件路径
	 *
	 * @return 文件内容
	 */
	public static String readFileToString(String filePath)
	{
		String result = null;
		if (!isFileExists(filePath)) {
			// A missing path or a directory returns "", the same as the error case below.
			return "";
		}

		InputStreamReader isr = null;
		try {
			StringBuffer stateBufferString = new StringBuffer();
			isr = new InputStreamReader(new FileInputStream(filePath), "UTF-8");
			BufferedReader br = new BufferedReader(isr);
			String fsCurrentLine = null;
			// readLine strips line terminators and the lines are joined with nothing between them,
			// so a file holding "a\nb" comes back as "ab".
			while ((fsCurrentLine = br.readLine()) != null) {
				stateBufferString.append(fsCurrentLine);
			}
			br.close();
			result = stateBufferString.toString();
		}
		catch (Exception e) {
			logger.w(e, "读取文件 '%s' 内容为字符串时出错", filePath);
			result = "";
		}
		finally {
			// isr wraps the file stream, so closing it here also releases the file when an
			// exception skipped br.close.
			closeQuietly(isr);
		}

		return result;
	}

	public static boolean writeStringToFile(final String str, String filePath, final boolean append)
	{
		boolean result = false;

		// append=false truncates an existing file when the FileOutputStream opens; append=true
		// adds to its end.
		File file = createFile(filePath);
		if (file == null) {
			return false;
		}

		BufferedWriter br = null;
		OutputStreamWriter isw = null;
		try {
			isw = new OutputStreamWriter(new FileOutputStream(file, append), "UTF-8");
			br = new BufferedWriter(isw);

			br.write(str);
			br.flush();
			// Closing br also closes isw; closeQuietly in finally covers the path where write
			// threw.
			br.close();
			result = true;
		}
		catch (Exception e) {
			logger.w(e, "保存字符串到文件'%s'出错", filePath);
		}
		finally {
			closeQuietly(isw);
		}

		return result;
	}

	public static byte[] readFileToBytes(final String filePath)
	{
		byte[] bytes = null;
		// Unlike readFileToString, a missing file and a read error both give null here.
		if (!isFileExists(filePath)) {
			return null;
		}

		BufferedInputStream br = null;
		ByteArrayOutputStream bos = null;
		try {
			br = new BufferedInputStream(new FileInputStream(filePath));
			bos = new ByteArrayOutputStream();

			// A 100 KiB buffer; each read may fill less of it, so only ch bytes are copied.
			int c = 1024 * 100;
			byte[] buff = new byte[c];
			int ch = 0;
			while ((ch = br.read(buff)) != -1) {
				bos.write(buff, 0, ch);
			}

			br.close();
			bos.flush();
			bos.close();

			// ByteArrayOutputStream.close has no effect, so toByteArray still returns the data.
			bytes = bos.toByteArray();
		}
		catch (Exception e) {
			logger.w(e, "读取文件'%s'内容为bytes时出错", filePath);
		}
		finally {
			closeQuietly(br);
		}

		return bytes;
	}

	public static boolean writeBytesToFile(final byte[] bytes, final String filePath, final boolean append)
	{
		boolean result = false;

		File file = createFile(filePath);
		if (file == null) {
			return false;
		}

		BufferedOutputStream bos = null;
		try {
			bos = new BufferedOutputStream(new FileOutputStream(file, append));
			// A null array throws inside the try, is logged, and the method returns false.
			bos.write(bytes, 0, bytes.length);
			bos.flush();
			bos.close();
			result = true;
		}
		catch (Exception e) {
			logger.w(e, "保存bytes[]到文件'%s'出错", filePath);
		}
		finally {
			closeQuietly(bos);
		}

		return result;
	}

	/**
	 * 复制指定的文件到另一个指定的位置
	 *
	 * @param sourceFile 原始文件地址
	 * @param targetFile 目标文件地址
	 *
	 * @return copy成功返回true，否则false
	 */
	private static boolean copyFile(File sourceFile, File targetFile)
	{
		if (sourceFile == null || targetFile == null) {
			return false;
		}
		if (!sourceFile.exists()) {
			return false;
		}
		if (sourceFile.isDirectory()) {
			return false;
		}

		// An existing target file is deleted and recreated, so the copy always replaces it; a
		// directory target stops the copy.
		if (targetFile.exists()) {
			if (targetFile.isDirectory()) {
				return false;
			}
			else if (targetFile.isFile()) {
				targetFile.delete();
			}
		}

		// 创建targetFile文件
		try {
			targetFile.createNewFile();
		}
		catch (IOException e1) {
			return false;
		}

		// 复制文件
		FileInputStream fis = null;
		FileOutputStream fos = null;
		try {
			fis = new FileInputStream(sourceFile);
			fos = new FileOutputStream(targetFile);

			byte[] buffer = new byte[1024];
			int c = 0;
			while ((c = fis.read(buffer)) > 0) {
				fos.write(buffer, 0, c);
			}
			fis.close();
			fos.close();
			return true;
		}
		catch (Exception ex) {
			return false;
		}
		finally {
			closeQuietly(fis);
			closeQuietly(fos);
		}
	}

	/**
	 * Deletes depth first, children before their folder, since File.delete refuses a folder that
	 * isn't empty. A null or missing path counts as success. The walk stops at the first child
	 * that won't delete and returns false, leaving the rest in place.
	 */
	public static boolean delFile(File file)
	{
		if (file == null || !file.exists()) {
			return true;
		}

		if (file.isFile()) {
			return file.delete();
		}

		// listFiles returns null when the folder can't be listed; the folder delete is then tried
		// directly.
		File[] files = file.listFiles();
		if (files == null || files.length == 0) {
			return file.delete();
		}
		else {
			for (File f : files) {
				boolean isSuccess = delFile(f);
				if (!isSuccess) {
					return false;
				}
			}
			return file.delete();
		}
	}

	public static boolean delFile(String filePath)
	{
		// Only existing regular files are deleted through this overload; an empty path or a folder
		// path returns true and nothing is deleted.
		if (StringUtil.isEmpty(filePath)) {
			return true;
		}
		if (!FileUtil.isFileExists(filePath)) {
			return true;
		}

		File file = createFile(filePath);
		return delFile(file);
	}

	/**
	 * 解压文件到指定目录
	 *
	 * @param zipFileString 待解压的文件路径
	 * @param outPathString 解压后的输出目录
	 *
	 * @return 如果解压成功都会返回true
	 */
	@SuppressWarnings("unchecked")
	public static boolean UnZipFolder(String zipFileString, String outPathString)
	{
		if (StringUtil.isEmpty(zipFileString)) {
			return false;
		}
		if (StringUtil.isEmpty(outPathString)) {
			return false;
		}

		ZipInputStream inZip = null;
		FileOutputStream fileOut = null;
		try {
			inZip = new ZipInputStream(new FileInputStream(zipFileString));
			ZipEntry zipEntry;

			// 先清空输出目录
			File oldFolder = new File(outPathString);
			// The output folder is wiped and recreated only after the zip has opened, so a missing
			// archive leaves it alone; once wiped, its old contents are gone even if extraction
			// fails later.
			if (oldFolder.exists()) {
				delFile(oldFolder);
			}
			oldFolder.mkdirs();
			// The canonical path gets a trailing separator so the prefix test can't accept a
			// sibling folder, such as "/data/out2" against "/data/out".
			String outDirPath = oldFolder.getCanonicalPath() + File.separator;


			String szName = "";
			while ((zipEntry = inZip.getNextEntry()) != null) {
				szName = zipEntry.getName();

				// Entry names may contain subfolders or "..", which getCanonicalPath resolves
				// before the check.
				File outFile = new File(outPathString + File.separator + szName);
				// 跳过解压路径位于输出目录之外的条目
				if (!outFile.getCanonicalPath().startsWith(outDirPath)) {
					continue;
				}
				if (zipEntry.isDirectory()) {
					if (!outFile.exists()) {
						outFile.mkdirs();
					}
					continue;
				}


				// 获取文件的输出流
				if (!outFile.getParentFile().exists()) {
					outFile.getParentFile().mkdirs();
				}
				if (!outFile.exists()) {
					outFile.createNewFile();
				}
				// Each file entry gets its own stream, closed at the end of its pass; the variable
				// keeps the last one so finally can close it if a write fails midway.
				fileOut = new FileOutputStream(outFile);

				// 读取（字节）字节到缓冲区
				int len = -1;
				byte[] buff = new byte[1024];
				// read returns -1 at the end of the current entry, not of the whole archive, so
				// this copies exactly one entry.
				while ((len = inZip.read(buff)) != -1) {
					fileOut.write(buff, 0, len);
					fileOut.flush();
				}
				fileOut.close();
			}

			if (fileOut != null) {
				fileOut.close();
			}
			inZip.close();

			return true;
		}
		catch (Exception e) {
			logger.w(e, "解压文件%s出错", zipFileString);
			return false;
		}
		finally {
			closeQuietly(fileOut);
			closeQuietly(inZip);
		}
	}

	/**
	 * 从http url地址中获取保存使用的文件名
	 */
	public static String getSaveFileName(String url)
	{
		if (StringUtil.isEmpty(url)) {
			return null;
		}

		// 获取文件的保存文件名
		return url.substring(url.lastIndexOf("/") + 1, url.length());
	}

	/**
	 * 将Bitmap对象保存为图片文件
	 */
	public static File saveImage(Bitmap bitmap, String filePath)
	{
		File file = null;

		if (StringUtil.isEmpty(filePath)) {
			return file;
		}

		BufferedOutputStream out = null;
		try {
			// When createFile gives null, the FileOutputStream constructor throws and the catch
			// below returns null.
			file = createFile(filePath);
			out = new BufferedOutputStream(new FileOutputStream(file));
			// Always JPEG at quality 100, whatever extension the path has; a false return from
			// compress makes the method return null.
			if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
				file = null;
			}
			out.flush();
		}
		catch (Exception e) {
			logger.e("save bitmap to File " + filePath + " error");
			file = null;
		}
		finally {
			// Closed in its own try so a close failure doesn't change the returned file.
			if (out != null) {
				try {
					out.close();
				}
				catch (Exception e) {
					;
				}
			}
		}

		return file;
	}

	/**
	 * Accepts null, and ignores an IOException from close so cleanup in a finally block never
	 * overrides the method's result.
	 */
	private static void closeQuietly(Closeable closeable)
	{
		if (closeable != null) {
			try {
				closeable.close();
			}
			catch (IOException e) {
				;
			}
		}
	}
}
