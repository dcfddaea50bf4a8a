/*
 * Fetches an ad list as XML over HTTP in the constructor and turns it into TopADWebEntity objects.
 * parseXml walks three levels below the document and keeps the text of the name, url and pic
 * elements in document order in one flat list. getViewPagerData then regroups that list in threes.
 * The fetch blocks whichever thread constructs the object.
 */
package com.sky.skyqrkandroid.utils;

import com.sky.skyqrkandroid.model.TopADWebEntity;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * 将解析的数组转化为list后，再解析
 */
public class XmlToList {
	/**
	 * Flat sequence of name, url and pic values; each parseXml call sets a new list, and setList
	 * can replace it.
	 */
	private List<String> list; 
	
	public XmlToList() {
		parseXml();
	}
	
	public List<TopADWebEntity> getViewPagerData() {
		//得到解析后的数据进行处理
		L.i("getViewPagerData():"+getList().size());
		List<String> list=getList();
		//获得数组的个数
		int len=0;
		// Counts the indices divisible by 3, which is size/3 rounded up: 7 strings give len 3.
		for(int i=0;i<list.size();i++){
			if(i%3==0){
				len++;
			}
		}
		String name[]=new String[len];
		String url[]=new String[len];
		String pic[]=new String[len];
			int picindex=0;
			int nameindex=0;
			int urlindex=0;
			// The position mod 3 picks the field, so the grouping relies on each ad listing name,
			// url and pic in that order; with 7 strings the third entity gets a name but a null
			// url and pic.
			for(int i=0;i<list.size();i++){
				if(i%3==0){
					name[nameindex]=list.get(i);
					nameindex++;
				}
				if(i%3==1){
					url[urlindex]=list.get(i);
					urlindex++;
				}
				if(i%3==2){
					pic[picindex]=list.get(i);
					picindex++;
				}
			}
			//放入vlist中;
			List<TopADWebEntity> list_vp = new ArrayList<TopADWebEntity>();
			for(int i=0;i<name.length;i++){
				TopADWebEntity topADWebEntity = new TopADWebEntity();
				topADWebEntity.setName(name[i]);
				topADWebEntity.setUrl(url[i]);
				topADWebEntity.setPic(pic[i]);
				list_vp.add(topADWebEntity);
			}
			return list_vp;
	}
	
	
	public void parseXml() {
		// Assigned before the try, so a failed fetch or parse leaves an empty list and
		// getViewPagerData then returns no entities.
		list=new ArrayList<String>();
		DocumentBuilderFactory dbf;
		try {
			dbf = DocumentBuilderFactory.newInstance();
			// do not expand entity references from the remote document
			dbf.setExpandEntityReferences(false);
			DocumentBuilder db = dbf.newDocumentBuilder(); // create a document builder
			Document document = db
					.parse("http://www.adserver.example/newapi/get_ad_list.php");
			// get all nodes from docment
			NodeList users = document.getChildNodes();
			// loop users record
			for (int i = 0; i < users.getLength(); i++) {
				//user
				Node user = users.item(i);
				//user info
				NodeList userInfo = user.getChildNodes();
				for (int j = 0; j < userInfo.getLength(); j++) {
					//item
					Node node = userInfo.item(j);
					//userMeta
					NodeList userMeta = node.getChildNodes();
					// Only third-level elements are checked: name, url and pic nested any deeper
					// are not collected, and other element names are skipped.
					for (int k = 0; k < userMeta.getLength(); k++) {
						if (userMeta.item(k).getNodeName() != "#text") {
							if ("name".equals(userMeta.item(k).getNodeName())) {
								L.i(userMeta.item(k).getTextContent());
								list.add(userMeta.item(k).getTextContent());
							} else if ("url".equals(userMeta.item(k)
									.getNodeName())) {
								L.i(userMeta.item(k).getTextContent());
								list.add(userMeta.item(k).getTextContent());
							} else if ("pic".equals(userMeta.item(k)
									.getNodeName())) {
								L.i(userMeta.item(k).getTextContent());
								list.add(userMeta.item(k).getTextContent());
							} 
						}
					}
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}

	
	 public List<String> getList() {
		return list;
	}

	public void setList(List<String> list) {
		this.list = list;
	}
}
