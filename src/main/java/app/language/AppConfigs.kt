/*
 * Holds four fixed AppConfig presets built once through the buildAppConfig DSL, and
 * resolveLanguage picks one of them by language. Each block sets only the flags it turns on, and
 * anything it leaves out keeps the builder's defaults.
 */
package app.language

import app.config.AppConfig
import app.config.buildAppConfig

object AppConfigs {
    
    val fullConfig: AppConfig = buildAppConfig {
        intro = {
            permission = true
        }
        
        home = {
            todayOffer = true
            test = true
        }
        
        invite = {
            checkPhone = true
        }
        
        login = {
            facebook = true
            kakao = true
        }
        
        search = {
            enabled = true
            growthClass = true
        }
        
        growthClass = {
            enabled = true
        }
        
        packageSection = {
            enabled = true
        }
        
        myPage = {
            guide = true
        }
    }
    
    /**
     * Turns on Facebook login and growth-class search, and leaves every other flag at its default.
     */
    val testConfig: AppConfig = buildAppConfig {
        login = {
            facebook = true
        }
        
        invite = {
        }
        
        search = {
            growthClass = true
        }
        
        growthClass = {
        }
    }
    
    /**
     * Turns on only WeChat login.
     */
    val basicConfig: AppConfig = buildAppConfig {
        login = {
            weChat = true
        }
    }
    
    // Default config for fallback
    val minimalConfig: AppConfig = buildAppConfig {
    }
}
