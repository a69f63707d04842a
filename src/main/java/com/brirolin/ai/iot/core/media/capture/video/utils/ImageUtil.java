/*
 * Copies a YUV_420_888 Image into one packed byte array, with Y first and chroma after it in the
 * requested layout. The layout is planar U then V, interleaved UV, or interleaved VU (NV21). Y
 * rows are copied w bytes each, skipping row padding. U and V are read one sample per pixel stride
 * into separate arrays, then placed by type. Any exception makes the method return null.
 */
package com.brirolin.ai.iot.core.media.capture.video.utils;

import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.ByteBuffer;

public class ImageUtil {

	/**
	 * These three constants are the layout selectors for the type argument.
	 */
	public static final int YUV420P = 0;
	public static final int YUV420SP = 1;
	public static final int NV21 = 2;

	public static byte[] getBytesFromImageAsType(Image image, int type) {
		try {
			//读取图片
			Image.Plane[] planes = image.getPlanes();

			//图片的长宽
			int w = image.getWidth();
			int h = image.getHeight();

			int ysize = w * h;
			int uvsize = w * h / 4;
			//创建存放图片的字节数组
			byte[] yuvData = new byte[ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888) * w * h / 8];
			byte[] vdata = new byte[w * h / 4];
			byte[] udata = new byte[w * h / 4];


			//j是y数据的写入下标，k和kv分别是u和v数据的写入下标
			//均从0开始，逐个读取有效字节
			int j = 0, k = 0, kv = 0;
			//Y,U,V
			for (int planeNum = 0; planeNum < planes.length; planeNum++) {
				//这个循环会依次读取平面中每一行的byte
				//获取每个像素间隔
				int pixelsStride = planes[planeNum].getPixelStride();
				//获取每一行的间隔
				int rowStride = planes[planeNum].getRowStride();
				//获取图片字节流
				ByteBuffer buffer = planes[planeNum].getBuffer();
				byte[] rowArray = new byte[buffer.capacity()];
				buffer.get(rowArray);
				//如果为y数据
				if(planeNum == 0){
					//直接拷贝
					int offset = 0;
					for(int i = 0;i < h;i ++){
						System.arraycopy(rowArray,offset,yuvData,j,w);
						j += w;
						offset += rowStride;
					}
				}
				//如果是u，v信息，此时读取到的u或v为有效字节，应当逐个获取
				else if(planeNum == 1){

					//offset用于偏移寻址指针
					int offset = 0;
					//基本循环为（逐个读取有效字节 -> 读取无效字节跳过 -> 逐个读取有效字节......）
					for(int j2 = 0;j2 < h/2 ;j2++){  //除2是因为u的数据为h的1/2
						for(int k2 = 0;k2 < w/2;k2 ++){ //除2是因为y的数据为u的2倍
							udata[k] = rowArray[offset];
							offset += pixelsStride;
							k += 1;
						}
						//判断是否有无效字节存在
						if(pixelsStride == 2){
							// A row of w/2 samples at stride 2 moves offset by w, so adding
							// rowStride - w lands on the next row start. With stride 1 the offset
							// moved w/2.
							offset += rowStride - w;
						}else if(pixelsStride == 1){
							offset += rowStride - w/2;
						}
					}
				}
				else if(planeNum == 2){
					int offset = 0;
					for(int j2 = 0;j2 < h/2 ;j2++){//除2是因为v的数据为h的1/2
						for(int k2 = 0;k2 < w/2;k2 ++){//除2是因为y的数据为v的2倍
							vdata[kv] = rowArray[offset];
							offset += pixelsStride;
							kv += 1;
						}
						if(pixelsStride == 2 ){
							offset += rowStride - w;
						}else if(pixelsStride == 1){
							offset += rowStride - w/2;
						}
					}
				}
			}

			// For any other type, the chroma part of the result stays zero-filled.
			switch (type){
				case YUV420P:
					System.arraycopy(udata,0,yuvData,ysize,uvsize);
					System.arraycopy(vdata,0,yuvData,ysize+uvsize,uvsize);
					break;
				case YUV420SP:
					// Each U sample is followed by its V sample, filling 2*uvsize bytes after Y.
					for(int i = 0;i < uvsize;i ++){
						yuvData[ysize+i*2] = udata[i];
						yuvData[ysize+i*2+1] = vdata[i];
					}
					break;
				case NV21:
					for(int i = 0;i < uvsize;i ++){
						yuvData[ysize+i*2] = vdata[i]; 
						yuvData[ysize + i*2 + 1] = udata[i];
					}
					break;
			}
			return yuvData;
		}catch (Exception e){
			return null;
		}
	}
}
